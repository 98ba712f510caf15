/*
 * Shows saved local location entries in a list and routes select, delete and edit taps back to
 * shared state, the view model and the host activity. onAttach takes the host as a
 * LocationListener and onCreateView binds the layout. onViewCreated then builds a LocalAdapter
 * with three callbacks and observes allLocalData. Each emission is diffed into the adapter, and
 * the recycler or the empty image is shown. Selection is checked against FragmentUtils.cachedList,
 * which that observer keeps replacing, so a check made before the first emission finds nothing.
 */
package app.map.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LocalAdapter
import viewbinding.FragmentManualLatLongBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import app.timestamp.deleteLocalDataTask
import app.util4.FragmentUtils
import app.log.LogHolder
import app.map.listener.LocationListener
import app.recycler.LocalDataDiffCallback
import app.util.gone
import app.util.visible
import app.timestamp.LocationViewModel
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.SnackbarHelper

class ManualLatLongFragment : BaseLocationFragment(), DefaultLifecycleObserver {

    /**
     * Null when the host does not implement LocationListener, and cleared in onDetach; the edit
     * callback does nothing while it is null.
     */
    private var listener: LocationListener? = null
    /**
     * Set in onCreateView; the non-null assertions in onViewCreated depend on that call coming
     * first.
     */
    private var binding : FragmentManualLatLongBinding? = null

    private val logTag = "ManualLatLong"
    /**
     * Built in onViewCreated; emissions update it only when it is non-null.
     */
    var adapter: LocalAdapter? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a LocationListener yields null here instead of throwing.
        listener = context as? LocationListener
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_manual_lat_long, container, false)
        binding = FragmentManualLatLongBinding.bind(view)
        return view




    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.allLocalData.removeObservers(owner)
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        binding = null
    }


    /**
     * viewModels scopes the model to this fragment but uses the base class factory, which returns
     * the activity's default factory.
     */
    val viewModel by viewModels<LocationViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogHolder.logger.setTag(logTag)
        LogHolder.logger.log("onViewCreated: ")

        adapter = LocalAdapter(
            this,
            sharedPref,
            { id ->
                LogHolder.logger.setTag("customProcess")
                LogHolder.logger.log("items Selected was $id")
                // The id is stored before the check, so it stays saved even when the "Not find"
                // message is shown.
                sharedPref.customNumberAddress = id
                // Null before any list has been emitted, which falls to the else branch; for
                // example, id 5 against cached ids 3 and 5 gives true.
                val isSaved = FragmentUtils.cachedList?.any { (it as LocalData).id == id }
                if (isSaved == true) {
                    LogHolder.logger.setTag("customProcess")
                    LogHolder.logger.log("& saved it")
                } else {
                    LogHolder.logger.setTag("customProcess")
                    LogHolder.logger.log("not saved why?")
                    SnackbarHelper.showFragmentMessage(this@ManualLatLongFragment, "Not find id $id")

                }

            },
            { localId ->

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Runs on the IO dispatcher in the view model's scope, so the work is not
                    // bound to this view's lifecycle.
                    deleteLocalDataTask(
                        localId,
                        viewModel
                    )
                }

                // The interstitial is requested right after the launch, without waiting for the
                // deletion to finish.
                adManager.showInterstitial(requireActivity(), null)


            },
            { pair ->
                LogHolder.logger.setTag("onEditClicked")
                LogHolder.logger.log("callEdit in Fragment")
                // The cast below throws if the listener is a LocationListener other than
                // SetLocationActivity.
                listener?.let { listener ->
                    val locationValue = pair.first
                    val localData = pair.second
                    (listener as SetLocationActivity).callEdit(locationValue = locationValue, localData = localData)
                }

            }

        )
        binding!!.let { b ->
            b.recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ManualLatLongFragment.adapter
            }
        }


        // Tied to the view lifecycle so a recreated view gets a fresh observer; every emission
        // also replaces the shared FragmentUtils.cachedList.
        viewModel.allLocalData.observe(viewLifecycleOwner) { list ->
            FragmentUtils.cachedList = list
            LogHolder.logger.setTag(logTag)
            LogHolder.logger.log("onViewCreated: ${list?.size}")
            if (!list.isNullOrEmpty()) {
                adapter?.let { s ->
                    LogHolder.logger.setTag(s.logTag)
                    LogHolder.logger.log("setNewLocalData: ${list.size}")
                    // Compares the adapter's current list with the new one before it is replaced;
                    // for example, old [A, B] to new [B, A, C] gives a move and one insertion.
                    val diff = DiffUtil.calculateDiff(
                        LocalDataDiffCallback(s.localDataList, list),
                        true // detectMoves, default true
                    )
                    // The list is swapped before dispatch so that rebinds triggered by the
                    // notifications read the new items.
                    s.localDataList = list
                    diff.dispatchUpdatesTo(s)
                }

                binding!!.recyclerView.visible()
                binding!!.emptyImage.gone()
            } else {
                // A null or empty list only toggles visibility; the adapter keeps its previous
                // items.
                binding!!.recyclerView.gone()
                binding!!.emptyImage.visible()
            }
        }

    }

}
