package app.map.location

import androidx.fragment.app.Fragment

/**
 * Common base of the location screens' fragments; BaseLocationFragment adds the singletons they
 * use.
 */
abstract class BaseFragment : Fragment()
