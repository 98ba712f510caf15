/*
 * Lets the user build a list of report entries from a text field prefilled from SharedPref, a
 * RecyclerView backed by OptionListAdapter over the stored list, and a send button. onViewCreated
 * wires ReportingClickListener with action 0 to the field's end icon and action 1 to the send
 * button, and that listener pushes accepted text into adapter. When the view is destroyed, the
 * adapter's items go to onSaved.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.OptionListAdapter
import app.bindings.SixViewBinding
import app.callbacks2.ItemClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref

class ReportingFragment : HiltPrefsFragment() {
    /**
     * Must be set before onViewCreated, which reads reportingTag and reportingList from it.
     */
    lateinit var sharedPref: SharedPref
    /**
     * Created in onViewCreated and read by ReportingClickListener and onDestroyView, so neither
     * may run before the view has been set up.
     */
    lateinit var adapter: OptionListAdapter
    var binding: SixViewBinding? = null
    var onPicked: ((Any?) -> Unit)? = null
    var onSaved: ((Any?) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558498, container, false)
        // Bind the required child views; a missing one is reported by its resource name.
        var missingId = 2131362008
        return run {
            val sendButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run null
            missingId = 2131362136
            // Only checked for presence; this text view is not stored in the binding.
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362721
            val reportList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131362756
            val reportInput = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run null
            missingId = 2131362758
            val reportInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run null
            missingId = 2131363013
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            val root = view as ConstraintLayout
            binding = SixViewBinding(root, sendButton, reportList, reportInput, reportInputLayout, divider, 2)
            root
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // onSaved runs before the binding is dropped and before super, while the adapter still
        // holds the current list; when onSaved is null, the call is skipped.
        onSaved?.invoke(adapter.items)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.reportInputLayout as TextInputLayout).setEndIconOnClickListener(ReportingClickListener(this, 0))
        (binding!!.reportInput as TextInputEditText).setText(sharedPref.reportingTag)
        (binding!!.reportList as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The adapter receives sharedPref itself along with the list and an ItemClickHandler for
        // this fragment.
        adapter =
            OptionListAdapter(sharedPref.reportingList, sharedPref, ItemClickHandler(this, 15))
        (binding!!.reportList as RecyclerView).adapter = adapter
        (binding!!.sendButton as MaterialButton).setOnClickListener(ReportingClickListener(this, 1))
    }

}
