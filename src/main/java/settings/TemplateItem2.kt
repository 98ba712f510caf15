package settings

import androidx.fragment.app.Fragment

/** A stamp template as the camera and edit screens show it: its id and the fragment that draws it. */
data class TemplateItem2(val id: Int, val fragment: Fragment)
