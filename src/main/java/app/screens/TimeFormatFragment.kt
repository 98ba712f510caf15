/*
 * Shows one settings row for either the date or the time stamp format, chosen by a boolean
 * argument, and reports taps to the host through onPickerResult. onCreate reads the arguments,
 * onCreateView inflates the binding and onViewCreated fills the labels, icon and switch. So the
 * binding and sharedPref must both be ready before onViewCreated runs. Taps on the row, the info
 * icon or the switch item report 0, and a switch toggle reports 1; this fragment writes nothing
 * back to sharedPref.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import viewbinding.ActivityLayoutBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

class TimeFormatFragment : HiltOptionsFragment() {

    lateinit var sharedPref: SharedPref

    private var binding: ActivityLayoutBinding? = null

    private var address: String? = null

    private var useDateFormat = false

    /**
     * Stays null unless the host sets it; every listener calls it through a safe call, so taps are
     * ignored while it is missing.
     */
    var onPickerResult: ((Int) -> Unit)? = null

    var onSaveAction: (() -> Unit)? = null

    var onCancelAction: (() -> Unit)? = null

    /**
     * These are the bundle keys for the address text and for the date-or-time choice. A missing
     * boolean falls back to the time layout.
     */
    private companion object {
        private const val ARG_STRING = "arg_string"
        private const val ARG_IS_USE_DATE = "arg_is_use_date"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            address = bundle.getString(ARG_STRING)
            useDateFormat = bundle.getBoolean(ARG_IS_USE_DATE, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ActivityLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view; anything that reads binding
        // after this gets null.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { binding ->
            if (useDateFormat) {
                // The address argument goes in parentheses after the label. If no address was
                // passed, the string template inserts the text null.
                binding.title.text =
                    "${binding.root.context.resources.getString(R.string.date)}(${address})"
                binding.icon.setImageResource(R.drawable.date_format)
                binding.switchItem.textView.text =
                    binding.root.context.resources.getString(R.string.date_format)
                binding.switchItem.switch.isChecked = sharedPref.isUseCustomDate
                binding.subtitle.text =
                    binding.root.context.resources.getString(R.string.select_a_date_format)
            } else {
                binding.title.text =
                    "${binding.root.context.resources.getString(R.string.time)}(${address})"
                binding.icon.setImageResource(R.drawable.time_format)
                binding.switchItem.textView.text =
                    binding.root.context.resources.getString(R.string.time_format)
                binding.switchItem.switch.isChecked = sharedPref.isUseCustomTime
                binding.subtitle.text =
                    binding.root.context.resources.getString(R.string.select_a_time_format)
            }

            binding.switchItem.infoIcon.setImageResource(R.drawable.info)
            binding.row.setOnClickListener {
                onPickerResult?.invoke(0)
            }

            binding.switchItem.infoIcon.setOnClickListener {
                onPickerResult?.invoke(0)
            }
            binding.switchItem.root.setOnClickListener {
                onPickerResult?.invoke(0)
            }

            // This listener is attached after isChecked was restored above, so restoring the
            // initial state does not fire it. The new checked value is not passed on, only the
            // code 1.
            binding.switchItem.switch.setOnCheckedChangeListener { _, isChecked ->
                onPickerResult?.invoke(1)
            }
        }
    }


}
