/*
 * Validates coordinate text as it is typed, or forwards search text, with the kind fixed per
 * instance. onTextChanged acts only for the forwarding kind. afterTextChanged acts only for the
 * two coordinate kinds, setting or clearing an error on the matching edit text of
 * SetLocationFragment. The fragment is cast on every event, so the kind must match the type of
 * fragment passed in, or the cast throws ClassCastException.
 */
package app.map.location

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment

/**
 * kind 0 validates the latitude field, 1 the longitude field,
 * any other value mirrors the text into the address search screen.
 */
class CoordinateTextWatcher(
    private val fragment: Fragment,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1 -> {

            }
            else -> {
                // The visible address field and the adapter's query both receive the same text on
                // every change.
                val fragment = fragment as AddressSearchFragment
                fragment.addressView.setText(s.toString())
                fragment.adapter.query = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                s?.toString()?.let {
                    val fragment = fragment as SetLocationFragment
                    if (it.isNotEmpty()) {
                        try {
                            val lat = it.toDouble()
                            // The bounds are inclusive: -90 and 90 clear the error, 90.5 shows the
                            // range message, and text such as 12a fails to parse and shows the
                            // invalid-number message.
                            if (lat in -90.0..90.0) {
                                fragment.binding!!.latitudeLayout.editText!!.error = null
                            } else {
                                fragment.binding!!.latitudeLayout.editText!!.error =
                                    fragment.getString(R.string.invalid_latitude_range)
                            }
                        } catch (e: NumberFormatException) {
                            fragment.binding!!.latitudeLayout.editText!!.error =
                                fragment.getString(R.string.invalid_number)
                        }
                    } else {
                        // An emptied field counts as not yet entered, so any earlier error is
                        // cleared.
                        fragment.binding!!.latitudeLayout.editText!!.error = null
                    }
                }
            }
            1 -> {
                s?.toString()?.let {
                    val fragment = fragment as SetLocationFragment
                    if (it.isNotEmpty()) {
                        try {
                            val lng = it.toDouble()
                            // The same rules as latitude apply with the wider range: 180 passes
                            // and -180.1 is flagged.
                            if (lng in -180.0..180.0) {
                                fragment.binding!!.longitudeLayout.editText!!.error = null
                            } else {
                                fragment.binding!!.longitudeLayout.editText!!.error =
                                    fragment.getString(2131886472)
                            }
                        } catch (e: NumberFormatException) {
                            fragment.binding!!.longitudeLayout.editText!!.error =
                                fragment.getString(R.string.invalid_number)
                        }
                    } else {
                        fragment.binding!!.longitudeLayout.editText!!.error = null
                    }
                }
            }
            else -> {

            }
        }
    }
}
