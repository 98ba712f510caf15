/*
 * A fragment for entering a note or template name. onCreate reads title and useDefault from the
 * arguments, onCreateView binds the layout, and onViewCreated fills labels and text from title and
 * sharedPref before wiring two ButtonClickListener instances. Submitted text reaches the caller
 * only through callback.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import app.util.Function1Callback
import viewbinding.NoteInputBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

class NoteInputFragment: BaseFragment() {
    private var title: String? = null
    var callback:Function1Callback?=null
    var useDefault: Boolean = false
    /**
     * Must be assigned before the view is created, because onViewCreated reads it.
     */
    lateinit var sharedPref: SharedPref
    var _binding: NoteInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: NoteInputBinding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("arg_title_name")
            useDefault = it.getBoolean("arg_is_use_default",false)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.dialog_note_input, container, false)
        _binding = NoteInputBinding.bind(v)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title falls back to the notes string. A supplied title also relabels the hint as
        // new_template_name.
        if (title == null) {
            title = binding.root.context.getString(R.string.notes)
        } else {
            binding.requestBody.hintTV.text =
                binding.root.context.resources.getString(R.string.new_template_name)
        }
        // In non-default mode the title is shown and the field starts empty, with fileCustomName
        // as its hint. In default mode the field is prefilled with customNote.
        if (!useDefault) {
            binding.client.text = title
            binding.requestBody.editText.hint = sharedPref.fileCustomName
        } else {
            binding.requestBody.editText.setText(sharedPref.customNote)
        }
        // endSave clears the field (action 0), and method validates and submits (action 1).
        binding.requestBody.endSave.setOnClickListener(ButtonClickListener(this,0))
        binding.method.setOnClickListener(ButtonClickListener(this,1))
    }
}
