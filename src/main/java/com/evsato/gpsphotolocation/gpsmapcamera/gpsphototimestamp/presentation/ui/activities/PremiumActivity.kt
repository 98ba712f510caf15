/*
 * Shows the premium purchase screen. onCreate inflates the layout and checks each required child
 * view in turn, then builds ActivityLayoutBinding. It then wires click listeners and the plans
 * list, and launches four coroutines in lifecycleScope that collect subscription, product,
 * purchase and coin-visibility updates. The activity also registers itself on sharedPref: a change
 * to the billing flag refreshes the plans list, and every non-null key is passed to
 * collectPremiumCoins. onPurchaseItemClicked shows an InfoBottomSheet whose listener is a
 * ProductPurchaseFragment, and startPurchaseFlow hands a non-empty product list to
 * BillingManager.startPurchase.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.adapters.PremiumPlansAdapter
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.PremiumClickListener
import app.ui.callbacks.PremiumCoinVisibilityTask
import app.ui.callbacks.SubscriptionCollector
import app.ui.callbacks.collectPremiumCoins
import app.ui.callbacks.collectPremiumProducts
import app.ui.callbacks.collectPurchaseFlow
import callbacks.ProductPurchaseFragment
import app.bindings.ActivityLayoutBinding
import app.screens.InfoFragment as InfoBottomSheet
import ui.SnackbarHelper
import ui.enableEdgeToEdge
import app.util4.FragmentUtils
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.PrefKeys
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements OnSharedPreferenceChangeListener itself, so the same instance is registered in
 * onCreate and unregistered in onDestroy.
 */
class PremiumActivity : ActivityInjectionBase(14), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Tag applied before each Timber call in onPurchaseItemClicked.
     */
    val TAG = "PremiumActivityItems"
    /**
     * Assigned only in onCreate, after every required view has been found. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLayoutBinding
    @Inject
    lateinit var billingManager: BillingManager
    /**
     * Created in onCreate before the preference listener is registered, so
     * onSharedPreferenceChanged always finds it initialised.
     */
    lateinit var purchaseAdapter: PremiumPlansAdapter
    /**
     * Starts empty and is handed to PremiumPlansAdapter in onCreate.
     */
    val items = ArrayList<ProductDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated without a parent; it becomes the screen only through setContentView below.
        val view = layoutInflater.inflate(2131558446, null, false)
        // Holds the ID currently being checked. When the nested checks stop early, it still names
        // the first view that was not found, and the throw at the end reports it. For example, if
        // the first lookup succeeds and the second fails, it holds the second ID.
        var missingId = 2131361908
        // Every ID is checked in a fixed order. Some results are kept for the binding, and the
        // rest only have to exist.
        val primaryView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361908)
        if (primaryView != null) {
            missingId = 2131361990
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361990) != null) {
                missingId = 2131362073
                val bottomBar = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362073)
                if (bottomBar != null) {
                    missingId = 2131362074
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362074) != null) {
                        missingId = 2131362122
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362122) != null) {
                            missingId = 2131362125
                            val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131362125)
                            if (secondaryButton != null) {
                                missingId = 2131362488
                                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362488) != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    missingId = 2131362522
                                    val secondaryView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362522)
                                    if (secondaryView != null) {
                                        missingId = 2131362539
                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362539) != null) {
                                            missingId = 2131362703
                                            if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362703) != null) {
                                                missingId = 2131362776
                                                val mainView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362776)
                                                if (mainView != null) {
                                                    missingId = 2131362866
                                                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362866) != null) {
                                                        missingId = 2131362867
                                                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362867) != null) {
                                                            missingId = 2131362868
                                                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362868) != null) {
                                                                missingId = 2131362962
                                                                val footerView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362962)
                                                                if (footerView != null) {
                                                                    missingId = 2131363052
                                                                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131363052) != null) {
                                                                        // Reached only when all sixteen child lookups
                                                                        // succeed. Only six of those views, plus root, are
                                                                        // stored; the trailing 1 is passed as given.
                                                                        binding = ActivityLayoutBinding(
                                                                            root,
                                                                            primaryView,
                                                                            bottomBar,
                                                                            secondaryButton,
                                                                            secondaryView,
                                                                            mainView,
                                                                            footerView,
                                                                            1
                                                                        )
                                                                        // Must come after the binding is built so that
                                                                        // binding.root is the displayed hierarchy.
                                                                        setContentView(root)
                                                                        // With edge-to-edge drawing, content would sit under
                                                                        // the system bars, so root is padded by their
                                                                        // insets. The insets are returned unconsumed so
                                                                        // children still receive them.
                                                                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                                                                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                                                            // Replaces any padding the root had in the layout
                                                                            // with the current bar sizes on every insets pass.
                                                                            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                                                            insets
                                                                        }
                                                                        (binding.primaryView as AppCompatImageView)
                                                                            .setOnClickListener(PremiumClickListener(this, 0))
                                                                        (binding.footerView as AppCompatTextView)
                                                                            .setOnClickListener(PremiumClickListener(this, 1))
                                                                        (binding.secondaryView as AppCompatTextView)
                                                                            .setOnClickListener(PremiumClickListener(this, 2))
                                                                        purchaseAdapter = PremiumPlansAdapter(items, this)
                                                                        // A span count of 1 lays the plans out as a single
                                                                        // column.
                                                                        val layoutManager = GridLayoutManager(this, 1)
                                                                        (binding.mainView as RecyclerView).layoutManager = layoutManager
                                                                        (binding.mainView as RecyclerView).adapter = purchaseAdapter

                                                                        //Flow Collectors
                                                                        lifecycleScope.launch {
                                                                            // The four launches run concurrently in
                                                                            // lifecycleScope and are cancelled when the activity
                                                                            // is destroyed.
                                                                            SubscriptionCollector(this@PremiumActivity).collectSubscriptions()
                                                                        }

                                                                        lifecycleScope.launch {
                                                                            // The in-app products replace their rows whenever
                                                                            // BillingManager's products flow emits; no rows appear
                                                                            // before the first query result.
                                                                            collectPremiumProducts(this@PremiumActivity)
                                                                        }

                                                                        lifecycleScope.launch {
                                                                            // Purchase updates go to the shared PurchaseListener;
                                                                            // this screen stays open.
                                                                            collectPurchaseFlow(this@PremiumActivity)
                                                                        }

                                                                        lifecycleScope.launch {
                                                                            // The coin bar shows only while premium is not bought;
                                                                            // PremiumCoinVisibilityTask decides from the billing flag.
                                                                            PremiumCoinVisibilityTask(this@PremiumActivity).run()
                                                                        }
                                                                        // Registered only after purchaseAdapter exists,
                                                                        // because the callback uses it. The matching
                                                                        // unregister is in onDestroy.
                                                                        sharedPref.registerOnSharedPreferenceChangeListener(this)

                                                                        (binding.bottomBar as LinearLayoutCompat)
                                                                            .setOnClickListener(PremiumClickListener(this, 3))
                                                                        // Returning here skips the throw below, which runs
                                                                        // only when a lookup failed.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed activity stops receiving
        // preference callbacks.
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * A null key skips both branches.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // The change may be reported off the main thread, so the UI update is posted to it
        lifecycleScope.launch(Dispatchers.Main) {
            // Ads end with premium, so the premium flag is the ads flag here; the coin count
            // key re-checks the coin bar; other keys are ignored.
            if (key == PrefKeys.IS_BILLING_INFO) {
                // Two negations cancel out. For example, isBillingInfo true gives isAdsEnabled
                // false, and that case refreshes the rows; isBillingInfo false leaves them alone.
                val isAdsEnabled = !sharedPref.isBillingInfo
                if (isAdsEnabled.not()) {
                    purchaseAdapter.notifyDataSetChanged()
                }
            }
            // Runs for every non-null key, including IS_BILLING_INFO, after any list refresh
            // above.
            if (key != null) collectPremiumCoins(key, this@PremiumActivity)
        }
    }

    /**
     * price is shown in the sheet text, and product is handed unchanged to the
     * ProductPurchaseFragment listener.
     */
    fun onPurchaseItemClicked(price: String, product: ArrayList<BillingFlowParams.ProductDetailsParams>) {
        // Timber.tag applies only to the next log call, which is why it is set again before the
        // second log.
        Timber.tag(TAG)
        // Serialises the whole parameter list with Gson, only to log it at debug level.
        Timber.d("onPurchaseItemClicked: productDetailsList result: %s", Gson().toJson(product))
        val isBillingInfo = sharedPref.isBillingInfo
        // When the billing flag is already set, the sheet gets null texts, resource 0 and listener
        // mode 0. Otherwise it gets payment details and mode 1.
        if (isBillingInfo) {
            val infoBottomSheet = InfoBottomSheet()
            infoBottomSheet.listener = ProductPurchaseFragment(this, product, 0)
            val arguments = Bundle()
            arguments.putString("arg_title", null)
            arguments.putInt("arg_res_id", 0)
            arguments.putString("arg_full_dis", null)
            arguments.putString("arg_note_des", null)
            infoBottomSheet.arguments = arguments
            FragmentUtils.showDialogFragment(infoBottomSheet, supportFragmentManager)
        } else {
            // Only the first entry feeds the title. With an empty list, productDetails is null and
            // the name is interpolated as null.
            val productDetails = product.firstOrNull()?.zza()
            val title = "Make Payment for ${productDetails?.name} ".trimIndent()
            val fullDescription =
                "$price*\n\n"
            val noteDescription = resources.getString(R.string.remove_ads_note)
            val icon = R.drawable.banner_info_icon
            val infoBottomSheet = InfoBottomSheet()
            infoBottomSheet.listener = ProductPurchaseFragment(this, product, 1)
            val arguments = Bundle()
            arguments.putString("arg_title", title)
            arguments.putInt("arg_res_id", icon)
            arguments.putString("arg_full_dis", fullDescription)
            arguments.putString("arg_note_des", noteDescription)
            infoBottomSheet.arguments = arguments
            // Both branches build the same argument keys, so the sheet always receives all four.
            FragmentUtils.showDialogFragment(infoBottomSheet, supportFragmentManager)
        }
        Timber.tag(TAG)
        // getOrNull keeps an empty list from throwing here; it logs null instead.
        Timber.d("onPurchaseItemClicked Name: %s", product.getOrNull(0)?.zza()?.name)
    }

    fun startPurchaseFlow(product: ArrayList<BillingFlowParams.ProductDetailsParams>){
        // An empty list never reaches BillingManager; the user sees the billing_product_is_null
        // message in a snackbar instead.
        if (product.isNotEmpty()) {
            billingManager.startPurchase(
                this,
                product
            )
        } else {
            SnackbarHelper.showMessage(
                binding.root,
                resources.getString(R.string.billing_product_is_null)
            )
        }
    }
}
