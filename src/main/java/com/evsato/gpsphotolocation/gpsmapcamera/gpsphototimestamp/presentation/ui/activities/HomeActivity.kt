/*
 * Runs the app's home screen. At creation it sets up Firebase, Maps, the security provider and ad
 * consent, then sends the launcher buttons to the other screens, most of them behind an
 * interstitial ad. The activity registers itself as its own lifecycle observer, so the onPause,
 * onResume and onDestroy overrides here are DefaultLifecycleObserver callbacks that pause, resume
 * and free the banner and the location updates. Stored coordinates seed the location helper before
 * live updates start, and the saved-places LiveData drives both the loading indicator and the
 * custom-data step. Changes to appConfig preferences arrive through onSharedPreferenceChanged
 * until onDestroy unregisters the listener.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.activity.addCallback
import androidx.core.location.LocationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.security.ProviderInstaller
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.gallery.ActivityInjectionBase
import app.callbacks2.BitmapEncoder
import config.AdConfigUtil
import app.ui.callbacks.AppUpdateListener
import app.ui.callbacks.HomeActivityHandler
import app.ui.callbacks.HomeDialogCallback
import app.ui.callbacks.HomeStartupCoroutine
import app.ui.callbacks.PurchaseFlowCollector2
import app.ui.callbacks.MapPrefsChangeHandler
import app.ui.callbacks.HomeNavigator
import app.dispatch2.ActionLambda
import kotlin.jvm.internal.Ref
import app.util4.FragmentUtils
import app.log.LogHolder
import permissions.PermissionManager
import com.google.android.play.core.appupdate.AppUpdateManager
import app.screens.ConfirmDialog
import app.screens.RatingDialog
import app.screens.RewardInfoFragment
import ui.enableEdgeToEdge
import ui.SnackbarHelper
import viewbinding.HomeActivityBinding
import app.timestamp.LocationViewModel

class HomeActivity : ActivityInjectionBase(8), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, DefaultLifecycleObserver {
    companion object;
    @Inject lateinit var permissionManager: PermissionManager
    lateinit var binding: HomeActivityBinding
    @Inject lateinit var billingManager: BillingManager
    var adView: AdView? = null
    private val viewModel: LocationViewModel by viewModels()
    @Inject lateinit var mediaRepository: MediaRepository
    var lastTimestamp = -1L
    /** The custom place that was chosen when the saved places first loaded here. */
    var selectedCustomNumber = -1L
    @Inject lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Launchers are created as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED. Each one sends its result to a HomeActivityHandler
     * built with its own number.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), HomeActivityHandler(this, 2)
    )
    var updateManager: AppUpdateManager? = null
    lateinit var consentInformation: ConsentInformation
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityHandler(this, 3))
    val initialized = AtomicBoolean(false)
    // The ad SDKs' own once-only flag (ConsentInitJob); initialized guards only the banner listener.
    val mobileAdsStarted = AtomicBoolean(false)
    val  intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), HomeActivityHandler(this, 4))
    /**
     * A new AppUpdateListener is built for each install state change, so no state carries from one
     * update to the next.
     */
    val appUpdateListener = InstallStateUpdatedListener { AppUpdateListener(this).onStateUpdate(it) }
    /**
     * Makes the banner visible only once an ad has loaded. A failed load leaves its visibility
     * unchanged.
     */
    private val bannerAdListener = object : AdListener() {
        override fun onAdLoaded() {
            adView?.visibility = View.VISIBLE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super<ActivityInjectionBase>.onCreate(savedInstanceState)
        // Registering itself makes the lifecycle call this class's DefaultLifecycleObserver
        // overrides, which take an owner and are separate from the Activity's own lifecycle
        // methods.
        lifecycle.addObserver(this)
        enableEdgeToEdge()

        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // uniform insets apply
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Top padding stays 0 so content draws under the status bar. The sides take the
            // system-bar insets and the bottom takes the navigation bar, so a 48px gesture bar
            // gives 48px of bottom padding.
            v.setPadding(systemBars.left, 0, systemBars.right, navBar.bottom)
            ViewCompat.onApplyWindowInsets(v, insets)
        }
        // FirebaseApp is initialized before FirebaseMessaging and FirebaseCrashlytics are fetched,
        // since their getInstance calls need a default app.
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        // Enable Crashlytics only in release builds
        if (!AdConfigUtil.isDebugBuild()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
        // AdConfigUtil.mapsInitialized is set only after a successful initialize. A failure is
        // logged and tried again the next time a Home screen is created, while a success skips the
        // call for later instances.
        if (!AdConfigUtil.mapsInitialized) {
            try {
                MapsInitializer.initialize(applicationContext)
                AdConfigUtil.mapsInitialized = true
            } catch (e: Exception) {
                LogHolder.logger.errorWithArgs(e, "Maps init failed")
            }
        }

        // A repairable failure shows Play services' own error dialog. Unavailable Play services,
        // or any other error, only shows a snackbar, and creation goes on in every case.
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            val gaa = GoogleApiAvailability.getInstance()
            gaa.showErrorDialogFragment(this, e.connectionStatusCode, 9000)
        } catch (e: GooglePlayServicesNotAvailableException) {
            SnackbarHelper.showMessage(binding.root, "Google Play Services Not Available")
        } catch (e: Exception) {
            SnackbarHelper.showMessage(binding.root, "Google Play Services Error: ${e}")
        }

        with(binding) {
            // Every button here routes to onClick, which matches the clicked view by reference
            // against these same binding views.
            for (view in listOf(
                premium,
                marker,
                consent,
                settings,
                setLocation,
                camera,
                edit,
                picker,
                gallery,
                templates,
                photosMap,
                templateSettings
            )) {
                view.setOnClickListener(this@HomeActivity)
            }
        }
        // Back leaves Home through setupUi: the rating prompt when it is due, else the exit prompt.
        onBackPressedDispatcher.addCallback(this) { setupUi() }
        // The listener registered here is removed in the observer's onDestroy.
        appConfig.registerOnSharedPreferenceChangeListener(this)
        // Any value other than -1542 is taken as an index into MarkerActivity.markerIcons. The
        // value -1542 selects the encoded bitmap saved in appConfig, and when none is stored the
        // preview keeps its layout image.
        if (appConfig.markerIcon != -1542) {
            binding.marker.setImageResource(MarkerActivity.markerIcons[appConfig.markerIcon])

        } else {
            val encodedImage = appConfig.markerBitmap
            if (encodedImage != null) {
            val imageBitmap = BitmapEncoder.decode(encodedImage)
                binding.marker.setImageBitmap(imageBitmap)
            }
        }
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        //----------------Consent management setup----------------
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            // The consent information state was updated: the handler shows the form when consent
            // is still required, then starts the ads.
            HomeActivityHandler(this, 1),
            { requestConsentError ->
                // Consent gathering failed.
                Log.e(
                    "TAG",
                    String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            })
        // canRequestAds is already true here when consent was gathered on an earlier run or is not
        // required. In that case the banner listener is attached without waiting for this launch's
        // consent update.
        if (consentInformation.canRequestAds()) {
            lifecycleScope.launch {
                // Set up ads only once per screen
                if (!initialized.compareAndSet(false, true)) return@launch
                adView?.adListener = bannerAdListener
            }
            val logger = LogHolder.logger
            logger.tag("GDPR")
            logger.debug("gdprMessage: can request")
        }

        // Both the saved and the current location start from the last stored coordinates, so
        // screens opened before the first fix still have a position.
        locationHelper.savedLocation = LocationValue(appConfig.latitude, appConfig.longitude)
        locationHelper.currentLocation = LocationValue(
            appConfig.latitude,
            appConfig.longitude
        )
        // Auto-get location after permissions
        requestLocationIfGranted()

        //---------Location/address observer----------------------
        var getLocation = false
        // getLocation is a local captured by this observer, so only the first emission for this
        // activity instance hides the loading view. Later emissions leave it alone.
        viewModel.allLocalData.observe(this) {
            // Hide the progress bar on the first result
            if (!getLocation) {
                getLocation = true
                binding.loading.visibility = View.GONE
            }
        }
        // The saved places go to the custom-data step each time they load: the first time it puts
        // the chosen place on the stamp, and with no place left it turns the custom mode off.
        val customDataStep = ActionLambda(3, Ref.IntRef(), this)
        // The step is built once above with one Ref.IntRef, so every emission goes to the same
        // step and the same mutable int.
        viewModel.allLocalData.observe(this) { customDataStep(it) }
        // The handler stores the fetched (or default) values, then checks for an app update.
        remoteConfig.fetchAndActivate().addOnCompleteListener(HomeActivityHandler(this, 0))
            .addOnFailureListener { e: Exception? ->
            // Use default values
        }

        // Media items load here only when media permission is already granted. Otherwise nothing
        // is loaded at creation.
        if (permissionManager.isMediaGranted()) {
            mediaRepository.loadMediaItems()
        }
        // The startup coroutine and the purchase collector both run in lifecycleScope, so both are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            HomeStartupCoroutine(this@HomeActivity).run()
        }
        lifecycleScope.launch(block = PurchaseFlowCollector2(this))
    }


    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        adView?.resume()
        // Checking again on every resume lets updates start once permission is granted or location
        // is switched on while the user was away from this screen.
        lifecycleScope.launch {
            requestLocationIfGranted()
        }
    }

    /**
     * The owner passed in is this activity, so removeObservers drops both allLocalData observers
     * added in onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adView?.destroy()
        viewModel.allLocalData.removeObservers(owner)
        locationHelper.stopLocationUpdates() // stop updates
        appConfig.unregisterOnSharedPreferenceChangeListener(this)
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Posting to Dispatchers.Main keeps the view updates on the main thread. Because the work
        // runs in lifecycleScope, it is dropped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // Refresh the marker preview after a preference change
            if (key != null && appConfig.markerIcon != -1542) {
                binding.marker.setImageResource(MarkerActivity.markerIcons[appConfig.markerIcon])
            }
            MapPrefsChangeHandler(key, this@HomeActivity).run()
        }
    }

    /**
     * View.OnClickListener Implementations and Methods
     * Commands Implementations on click callback
     * */
    override fun onClick(v: View?) {
        with(binding) {
            when (v) {
                // Premium and marker open straight away. The other screens go through
                // adsHelper.showInterstitial with a HomeNavigator that holds the intent.
                premium -> {
                    this@HomeActivity.startActivity(Intent(this@HomeActivity, PremiumActivity::class.java))
                }

                marker -> this@HomeActivity.startActivity(
                    Intent(
                        this@HomeActivity,
                        MarkerActivity::class.java
                    )
                )

                settings -> {
                    val intent = Intent(this@HomeActivity, SettingsActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                setLocation -> {
                    val intent1 = Intent(
                        this@HomeActivity,
                        SetLocationActivity::class.java
                    )
                    // Without isBillingInfo the user sees RewardInfoFragment first. Confirm,
                    // cancel and coins all open the same SetLocationActivity, so the dialog only
                    // delays the screen.
                    if (appConfig.isBillingInfo) {
                        this@HomeActivity.startActivity(intent1)
                    } else {
                        val message = root.context.resources.getString(R.string.magic_bx_to_search)

                        val dialog = RewardInfoFragment()
                        dialog.onConfirmClick = { startActivity(intent1) }
                        dialog.onCancelClick = { startActivity(intent1) }
                        dialog.onCoinsClick = { startActivity(intent1) }
                        val bundle = Bundle().apply {
                            putString("arg_short_des", message)
                        }
                        dialog.arguments = bundle
                        // Show the Fragment Dialog
                        val fm: FragmentManager = this@HomeActivity.supportFragmentManager
                        dialog.show(fm)
                    }
                }

                camera -> {
                    val intent = Intent(this@HomeActivity, CameraActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }

                edit -> {
                    val intent = Intent(this@HomeActivity, EditActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                picker -> {
                    val intent = Intent(this@HomeActivity, PickerActivity::class.java)
                    // Picker differs from the other interstitial routes only by the number given
                    // to HomeNavigator, 3 instead of 1.
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 3))
                }

                gallery -> {
                    val intent = Intent(this@HomeActivity, GalleryActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                templates -> {
                    val intent = Intent(this@HomeActivity, TemplatesActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                templateSettings -> {
                    val intent = Intent(this@HomeActivity, TemplateSettingsActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                photosMap -> {
                    val intent = Intent(this@HomeActivity, PhotosMapActivity::class.java)
                    adsHelper.showInterstitial(this@HomeActivity, HomeNavigator(this@HomeActivity, intent, 1))
                }
                // The form's completion callback is empty, so its result is ignored here.
                consent -> UserMessagingPlatform.showPrivacyOptionsForm(this@HomeActivity) { }
                else -> Unit
            }
        }
    }

    // Shows the rating dialog after a few days of use, otherwise the confirm dialog
    override fun setupUi() {
        // Suppose the first launch was 4.7 days ago. Then toDays gives 4, and since the threshold
        // is drawn anew as 3, 4 or 5 on each back press, the rating dialog shows for 3 or 4 and
        // the confirm dialog for 5.
        val daysUsed = TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - appConfig.firstLaunchTime
        )
        if (daysUsed >= (3..5).random() && appConfig.dialogPreviouslyShown.not()
        ) {
            // show dialog to rate the app
            RatingDialog(this).apply {
                onRated = HomeDialogCallback(this@HomeActivity, 0)
                FragmentUtils.showDialog(this)
            }
            // The flag is set as soon as the dialog is shown, whatever the user picks, so later
            // back presses go straight to the confirm dialog.
            appConfig.dialogPreviouslyShown = true
        } else {
            // ConfirmDialog shows itself when constructed; its OK runs the action, closing Home.
            ConfirmDialog(
                this,
                action = { finish() }
            )
        }
    }

    /**
     * Updates start only when location permission is granted and a location provider is enabled.
     * If either is missing it does nothing until the next call from onResume.
     */
    fun requestLocationIfGranted() {
        if (permissionManager.isLocationGranted() &&
            LocationManagerCompat.isLocationEnabled(locationHelper.locationManager)
        ) {
            locationHelper.startLocationUpdates()
        }
    }
}
