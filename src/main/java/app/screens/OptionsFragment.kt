/*
 * Displays a titled single-choice list of options in a RecyclerView. onCreate reads the title, the
 * options map and the preselected key from arguments, onCreateView builds the binding, and
 * onViewCreated hands the map, the selection and an ItemClickHandler for this fragment to an
 * OptionAdapter.
 */
package app.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.OptionAdapter
import app.bindings.AdContainerBinding
import app.cache.BitmapCache
import app.callbacks2.ItemClickHandler
import com.google.android.material.textview.MaterialTextView

class OptionsFragment : HiltStatsFragment() {
    var title: String? = null

    /**
     * Must be assigned before onViewCreated, which passes it to the adapter; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var constantsProvider: BitmapCache
    var options: HashMap<Int, String>? = null
    var selectedOption: Int = -1
    var onOptionSelected: OnValueListener? = null
    var binding: AdContainerBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("arg_title")
            // The class-typed getSerializable overload exists from API 33 on, so older releases
            // use the untyped call. A value that is absent or not a HashMap leaves options null,
            // and onViewCreated's options!! then throws, so arg_options is required.
            options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("arg_options", HashMap::class.java) as? HashMap<Int, String>
            } else {
                it.getSerializable("arg_options") as? HashMap<Int, String>
            }
            // Defaults to -1 when the key is absent, matching the field's initial value.
            selectedOption = it.getInt("arg_selected_option_key", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558514, container, false)
        // Bind the required child views; a missing one is reported by its resource name.
        var missingId = 2131361989
        return run {
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362723
            val optionsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131363013
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            val root = view as LinearLayout
            // binding is assigned only after all three lookups succeed, so a failed lookup leaves
            // it null and reaches the exception below.
            binding = AdContainerBinding(root, titleText, optionsList, divider, 7)
            root
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.titleText as MaterialTextView).text = title
        (binding!!.optionsList as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding!!.optionsList as RecyclerView).adapter =
            OptionAdapter(
                constantsProvider,
                options!!,
                selectedOption,
                ItemClickHandler(this, 12)
            )
    }
}
