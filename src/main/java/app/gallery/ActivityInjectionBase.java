/*
 * Fills each screen's service fields from one shared base class, choosing every behaviour by an
 * integer id that the concrete activity passes to the constructor. The constructor casts this to
 * the activity class that the id names and registers a ContextListener for it. injectMembers then
 * reads generatedComponent(), reaches the SingletonComponentImpl through AppComponent.parent, and
 * copies provider results into that class's fields, once per instance as guarded by injected2.
 * setupUi ends the screen with finish() whatever the id. A concrete class that does not match its
 * id fails with ClassCastException, in the constructor or in injectMembers.
 */
package app.gallery;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FolderNameActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.StartActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity;

import app.ads2.AdManager;
import app.cache.BitmapCache;
import app.di.AppComponent;
import app.di.SingletonComponentImpl;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import app.overlay.OverlayRepository;
import app.ui.callbacks.CameraComponent;
import app.ui.callbacks.EditComponent;
import app.ui.callbacks.ErrorHandlingComponent;
import app.ui.callbacks.FeedbackComponent;
import app.ui.callbacks.FileNameComponent;
import app.ui.callbacks.FolderNameComponent;
import app.ui.callbacks.GalleryComponent;
import app.ui.callbacks.HomeComponent;
import app.ui.callbacks.MarkerComponent;
import app.ui.callbacks.MediaComponent;
import app.ui.callbacks.OnboardingComponent;
import app.ui.callbacks.PermissionComponent;
import app.ui.callbacks.PhotosMapComponent;
import app.ui.callbacks.PremiumComponent;
import app.ui.callbacks.PrivacyComponent;
import app.ui.callbacks.SetLocationComponent;
import app.ui.callbacks.SettingsComponent;
import app.ui.callbacks.StartComponent;
import app.ui.callbacks.TemplateSettingsComponent;
import app.ui.callbacks.TemplatesComponent;
import app.ui.callbacks.TemplatesFullComponent;
import app.ui.callbacks.VideoComponent;

/**
 * Shared base for the app's activities.
 * Each subclass passes its own id to the constructor; the switches on activityId
 * pick the context listener, the member injection and the finishing behaviour for it.
 */
public abstract class ActivityInjectionBase extends CompassActivity {

    /**
     * False on construction and turned true by the first injectMembers call, which makes each
     * later call fall through its branch without touching a provider. Every branch reads and
     * writes this one flag, so the guard is per instance, not per id. It is public and not final,
     * so any code that sets it back to false lets the next injectMembers call fetch and overwrite
     * every field again.
     */
    public boolean injected2 = false;
    /**
     * Selects one branch in every switch of this class. The constructor and injectMembers use the
     * same table: 0 is PhotoCollageActivity, then 1 CameraActivity, 2 EditActivity, 3
     * ErrorHandlingActivity and so on in the order of the case labels, up to 22 VideoActivity.
     * Being final, it cannot change after construction, so the listener choice, the injected
     * fields and the setupUi branch all refer to the same id for the object's whole life.
     */
    public final int activityId;

    /**
     * Precondition: the runtime class of this object must be the activity class the id names,
     * because each branch casts this before registering the listener. A mismatch, for example a
     * HomeActivity passing 9 instead of 8, throws ClassCastException out of the constructor, so
     * the instance is never completed. Ids with no case of their own, including 0, need a
     * PhotoCollageActivity.
     */
    public ActivityInjectionBase(int activityId) {
        // Java runs the CompassActivity constructor before this assignment, so anything that
        // superclass constructor calls on this would still see activityId as 0. From here on, the
        // switches in injectMembers and setupUi read the final value.
        this.activityId = activityId;

        // The listener is registered in the constructor so it is in place before the context
        // becomes available. The ContextListener's second argument is the id plus one for ids 1 to 22
        // (for example 1 gives 2 and 22 gives 23), while the default branch passes 0.
        switch (activityId) {
            // Reached by 0 and by every id outside 1 to 22, such as -1 or 23, so all of them are
            // treated as a PhotoCollageActivity here. Listing default first does not change which
            // ids reach it, since Java tries every case label before falling back to default.
            default:
                this.addOnContextAvailableListener(new ContextListener((PhotoCollageActivity) this, 0));
                break;
            case 1:
                // Worked case: a CameraActivity built with id 1 passes this cast and registers a
                // listener carrying 2. Later the same id makes injectMembers fill nine fields on
                // it, and setupUi reaches its default branch.
                this.addOnContextAvailableListener(new ContextListener((CameraActivity) this, 2));
                break;
            case 2:
                this.addOnContextAvailableListener(new ContextListener((EditActivity) this, 3));
                break;
            case 3:
                this.addOnContextAvailableListener(new ContextListener((ErrorHandlingActivity) this, 4));
                break;
            case 4:
                this.addOnContextAvailableListener(new ContextListener((FeedbackActivity) this, 5));
                break;
            case 5:
                this.addOnContextAvailableListener(new ContextListener((FileNameActivity) this, 6));
                break;
            case 6:
                this.addOnContextAvailableListener(new ContextListener((FolderNameActivity) this, 7));
                break;
            case 7:
                // Id 7, GalleryActivity, carries 8; it is one of the six ids whose injection also
                // sets mediaRepository.
                this.addOnContextAvailableListener(new ContextListener((GalleryActivity) this, 8));
                break;
            case 8:
                // Id 8 registers a HomeActivity listener carrying 9; HomeActivity receives the
                // most services in injectMembers, eleven fields in all.
                this.addOnContextAvailableListener(new ContextListener((HomeActivity) this, 9));
                break;
            case 9:
                this.addOnContextAvailableListener(new ContextListener((MarkerActivity) this, 10));
                break;
            case 10:
                this.addOnContextAvailableListener(new ContextListener((MediaActivity) this, 11));
                break;
            case 11:
                this.addOnContextAvailableListener(new ContextListener((OnboardingActivity) this, 12));
                break;
            case 12:
                // Id 12, PermissionActivity, carries 13; its injection branch is one of three that
                // store a permissionManager obtained from createInitializer.
                this.addOnContextAvailableListener(new ContextListener((PermissionActivity) this, 13));
                break;
            case 13:
                this.addOnContextAvailableListener(new ContextListener((PhotosMapActivity) this, 14));
                break;
            case 14:
                // Id 14, PremiumActivity, carries 15; together with id 8 it is one of the two ids
                // that are given a billingManager.
                this.addOnContextAvailableListener(new ContextListener((PremiumActivity) this, 15));
                break;
            case 15:
                this.addOnContextAvailableListener(new ContextListener((PrivacyActivity) this, 16));
                break;
            case 16:
                this.addOnContextAvailableListener(new ContextListener((SetLocationActivity) this, 17));
                break;
            case 17:
                this.addOnContextAvailableListener(new ContextListener((SettingsActivity) this, 18));
                break;
            case 18:
                // Id 18, StartActivity, carries 19; its injection branch calls createInitializer
                // without storing the result.
                this.addOnContextAvailableListener(new ContextListener((StartActivity) this, 19));
                break;
            case 19:
                this.addOnContextAvailableListener(new ContextListener((TemplateSettingsActivity) this, 20));
                break;
            case 20:
                this.addOnContextAvailableListener(new ContextListener((TemplatesActivity) this, 21));
                break;
            case 21:
                this.addOnContextAvailableListener(new ContextListener((TemplatesFullActivity) this, 22));
                break;
            case 22:
                // Id 22 is the highest id with its own case here and carries 23. In injectMembers
                // the same id has no case label and is served by the default branch, which handles
                // VideoActivity.
                this.addOnContextAvailableListener(new ContextListener((VideoActivity) this, 23));
                break;
        }
    }

    /**
     * Final, so a subclass cannot replace this dispatch. Each branch casts generatedComponent() to
     * its id's component interface, takes the SingletonComponentImpl from AppComponent.parent,
     * calls get() on the providers it needs, and stores each result on the concrete activity, cast
     * to the field's type. All branches fill overlayRepository, sharedPref, constants,
     * locationHelper, appHelper, navigator and adManager. mediaRepository is added for ids 1, 2,
     * 7, 8, 10 and 13, permissionManager for 1, 8 and 12, billingManager for 8 and 14, and
     * remoteConfig only for 8.
     */
    @Override
    public final void injectMembers() {
        // Case 0 has its own label here, unlike in the constructor, and default takes 22 together
        // with any id that has no label.
        switch (activityId) {
            // Id 0 sets only the seven common fields on a PhotoCollageActivity. Its component is
            // read as a GalleryViewerInjector rather than as one of the callback component types
            // used by the other ids.
            case 0:
                // Skipped entirely once injected2 is true, so a second call costs one boolean read
                // and leaves the fields from the first call in place.
                if (!injected2) {
                    // The flag is set before any provider is read. If a cast or a get() below
                    // throws, the fields assigned so far stay set, the rest stay unset, and later
                    // calls do not retry because the guard already reads true. Every branch
                    // follows the same order.
                    injected2 = true;
                    // The component returned by generatedComponent() must be an AppComponent,
                    // since every case reaches the singleton providers through that cast.
                    GalleryViewerInjector component = (GalleryViewerInjector) generatedComponent();
                    // Worked example of the path: generatedComponent() returns one object, viewed
                    // first as GalleryViewerInjector and then as AppComponent. Its parent field
                    // gives the SingletonComponentImpl whose providers every branch shares. Both
                    // casts apply to the same object, so it must implement both types.
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    // overlayRepository is written through this without a cast, so it belongs to
                    // ActivityInjectionBase or one of its superclasses. Every later field needs
                    // the cast to the concrete activity class that declares it.
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((PhotoCollageActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((PhotoCollageActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((PhotoCollageActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((PhotoCollageActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((PhotoCollageActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((PhotoCollageActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 1, CameraActivity: nine fields, the seven common ones plus mediaRepository and
            // permissionManager.
            case 1:
                if (!injected2) {
                    injected2 = true;
                    // The object from generatedComponent() must implement CameraComponent for this
                    // cast to pass, and AppComponent for the next one.
                    CameraComponent component = (CameraComponent) generatedComponent();
                    // The AppComponent is kept in a local here, and likewise for ids 8,
                    // 12 and 18, because those branches call createInitializer on it as well as
                    // reading its singletonComponent.
                    AppComponent activityComponent = (AppComponent) component;
                    SingletonComponentImpl singleton = activityComponent.parent;
                    // The last step of this branch calls createInitializer on the component
                    // instead of reading a provider, so permissionManager does not come from any
                    // provider on the SingletonComponentImpl.
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((CameraActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((CameraActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((CameraActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((CameraActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((CameraActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((CameraActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((CameraActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                    ((CameraActivity) this).permissionManager = activityComponent.createInitializer();
                }
                break;
            // Id 2, EditActivity: eight fields, the common seven plus mediaRepository.
            case 2:
                if (!injected2) {
                    injected2 = true;
                    EditComponent component = (EditComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((EditActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((EditActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((EditActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((EditActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((EditActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((EditActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((EditActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                }
                break;
            // Id 3, ErrorHandlingActivity: only the seven common fields.
            case 3:
                if (!injected2) {
                    injected2 = true;
                    ErrorHandlingComponent component = (ErrorHandlingComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((ErrorHandlingActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((ErrorHandlingActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((ErrorHandlingActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((ErrorHandlingActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((ErrorHandlingActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((ErrorHandlingActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 4, FeedbackActivity: only the seven common fields.
            case 4:
                if (!injected2) {
                    injected2 = true;
                    FeedbackComponent component = (FeedbackComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((FeedbackActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((FeedbackActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((FeedbackActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((FeedbackActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((FeedbackActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((FeedbackActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 5, FileNameActivity: only the seven common fields.
            case 5:
                if (!injected2) {
                    injected2 = true;
                    FileNameComponent component = (FileNameComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((FileNameActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((FileNameActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((FileNameActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((FileNameActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((FileNameActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((FileNameActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 6, FolderNameActivity: only the seven common fields.
            case 6:
                if (!injected2) {
                    injected2 = true;
                    FolderNameComponent component = (FolderNameComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((FolderNameActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((FolderNameActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((FolderNameActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((FolderNameActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((FolderNameActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((FolderNameActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 7, GalleryActivity: eight fields, the common seven plus mediaRepository.
            case 7:
                if (!injected2) {
                    injected2 = true;
                    GalleryComponent component = (GalleryComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((GalleryActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((GalleryActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((GalleryActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((GalleryActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((GalleryActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((GalleryActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((GalleryActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                }
                break;
            // Id 8, HomeActivity: eleven fields, the widest branch, made of the seven common ones
            // plus permissionManager, mediaRepository, billingManager and remoteConfig.
            case 8:
                if (!injected2) {
                    injected2 = true;
                    HomeComponent component = (HomeComponent) generatedComponent();
                    AppComponent activityComponent = (AppComponent) component;
                    SingletonComponentImpl singleton = activityComponent.parent;
                    // remoteConfig further down holds the FirebaseRemoteConfig from
                    // remoteConfigProvider; no other id reads that provider.
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((HomeActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((HomeActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((HomeActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((HomeActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((HomeActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((HomeActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((HomeActivity) this).permissionManager = activityComponent.createInitializer();
                    ((HomeActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                    ((HomeActivity) this).billingManager = (BillingManager) singleton.billingManagerProvider.get();
                    ((HomeActivity) this).remoteConfig = (FirebaseRemoteConfig) singleton.remoteConfigProvider.get();
                }
                break;
            // Id 9, MarkerActivity: only the seven common fields.
            case 9:
                if (!injected2) {
                    injected2 = true;
                    MarkerComponent component = (MarkerComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((MarkerActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((MarkerActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((MarkerActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((MarkerActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((MarkerActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((MarkerActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 10, MediaActivity: eight fields, the common seven plus mediaRepository.
            case 10:
                if (!injected2) {
                    injected2 = true;
                    MediaComponent component = (MediaComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((MediaActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((MediaActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((MediaActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((MediaActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((MediaActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((MediaActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((MediaActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                }
                break;
            // Id 11, OnboardingActivity: only the seven common fields.
            case 11:
                if (!injected2) {
                    injected2 = true;
                    OnboardingComponent component = (OnboardingComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((OnboardingActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((OnboardingActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((OnboardingActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((OnboardingActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((OnboardingActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((OnboardingActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 12, PermissionActivity: eight fields, the common seven plus permissionManager
            // from createInitializer, with no mediaRepository.
            case 12:
                if (!injected2) {
                    injected2 = true;
                    PermissionComponent component = (PermissionComponent) generatedComponent();
                    AppComponent activityComponent = (AppComponent) component;
                    SingletonComponentImpl singleton = activityComponent.parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((PermissionActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((PermissionActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((PermissionActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((PermissionActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((PermissionActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((PermissionActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((PermissionActivity) this).permissionManager = activityComponent.createInitializer();
                }
                break;
            // Id 13, PhotosMapActivity: eight fields, the common seven plus mediaRepository.
            case 13:
                if (!injected2) {
                    injected2 = true;
                    PhotosMapComponent component = (PhotosMapComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((PhotosMapActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((PhotosMapActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((PhotosMapActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((PhotosMapActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((PhotosMapActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((PhotosMapActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((PhotosMapActivity) this).mediaRepository = (MediaRepository) singleton.mediaRepositoryProvider.get();
                }
                break;
            // Id 14, PremiumActivity: eight fields, the common seven plus billingManager. Apart
            // from id 8, this is the only branch that reads billingManagerProvider.
            case 14:
                if (!injected2) {
                    injected2 = true;
                    PremiumComponent component = (PremiumComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((PremiumActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((PremiumActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((PremiumActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((PremiumActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((PremiumActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((PremiumActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    ((PremiumActivity) this).billingManager = (BillingManager) singleton.billingManagerProvider.get();
                }
                break;
            // Id 15, PrivacyActivity: only the seven common fields.
            case 15:
                if (!injected2) {
                    injected2 = true;
                    PrivacyComponent component = (PrivacyComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((PrivacyActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((PrivacyActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((PrivacyActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((PrivacyActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((PrivacyActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((PrivacyActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 16, SetLocationActivity: only the seven common fields.
            case 16:
                if (!injected2) {
                    injected2 = true;
                    SetLocationComponent component = (SetLocationComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((SetLocationActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((SetLocationActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((SetLocationActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((SetLocationActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((SetLocationActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((SetLocationActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 17, SettingsActivity: only the seven common fields.
            case 17:
                if (!injected2) {
                    injected2 = true;
                    SettingsComponent component = (SettingsComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((SettingsActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((SettingsActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((SettingsActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((SettingsActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((SettingsActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((SettingsActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 18, StartActivity: the seven common fields, followed by a createInitializer call.
            case 18:
                if (!injected2) {
                    injected2 = true;
                    StartComponent component = (StartComponent) generatedComponent();
                    AppComponent activityComponent = (AppComponent) component;
                    SingletonComponentImpl singleton = activityComponent.parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((StartActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((StartActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((StartActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((StartActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((StartActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((StartActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                    // The value returned here is assigned to no field, unlike in the branches for
                    // ids 1, 8 and 12, so StartActivity gets no permissionManager from this
                    // method. The call still runs on the first injection for id 18.
                    activityComponent.createInitializer();
                }
                break;
            // Id 19, TemplateSettingsActivity: only the seven common fields.
            case 19:
                if (!injected2) {
                    injected2 = true;
                    TemplateSettingsComponent component = (TemplateSettingsComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((TemplateSettingsActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((TemplateSettingsActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((TemplateSettingsActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((TemplateSettingsActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((TemplateSettingsActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((TemplateSettingsActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 20, TemplatesActivity: only the seven common fields.
            case 20:
                if (!injected2) {
                    injected2 = true;
                    TemplatesComponent component = (TemplatesComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((TemplatesActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((TemplatesActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((TemplatesActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((TemplatesActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((TemplatesActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((TemplatesActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Id 21, TemplatesFullActivity: only the seven common fields. This is the last
            // explicit label, so 22 and any id without a label go to default.
            case 21:
                if (!injected2) {
                    injected2 = true;
                    TemplatesFullComponent component = (TemplatesFullComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((TemplatesFullActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((TemplatesFullActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((TemplatesFullActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((TemplatesFullActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((TemplatesFullActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((TemplatesFullActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
            // Handles VideoActivity with the seven common fields. Id 22 lands here, and so does an
            // unlabelled id such as 23 or -1, whose casts succeed only if the object is a
            // VideoActivity and its component a VideoComponent.
            default:
                if (!injected2) {
                    injected2 = true;
                    // A component that does not implement VideoComponent throws ClassCastException
                    // here, after injected2 has already been set to true.
                    VideoComponent component = (VideoComponent) generatedComponent();
                    SingletonComponentImpl singleton = ((AppComponent) component).parent;
                    this.overlayRepository = (OverlayRepository) singleton.overlayRepositoryProvider.get();
                    ((VideoActivity) this).sharedPref = (SharedPref) singleton.sharedPrefProvider.get();
                    ((VideoActivity) this).constants = (BitmapCache) singleton.bitmapCacheProvider.get();
                    ((VideoActivity) this).locationHelper = (LocationHelper) singleton.locationHelperProvider.get();
                    ((VideoActivity) this).appHelper = (MapImageHelper) singleton.mapImageHelperProvider.get();
                    ((VideoActivity) this).navigator = (AddressHelper) singleton.addressHelperProvider.get();
                    ((VideoActivity) this).adManager = (AdManager) singleton.adManagerProvider.get();
                }
                break;
        }
    }

    /**
     * Not final, unlike injectMembers, so a subclass that overrides it replaces this behaviour.
     * Checked case by case, every branch calls finish(). So for any activityId, including the ids
     * that reach default, the activity is finished whenever this method runs; the switch only
     * decides which label is taken, never the outcome.
     */
    @Override
    public void setupUi() {
        // Worked example: id 8 has no label here and takes default, while id 9 takes its own case;
        // both end in finish(). Adding or removing a label therefore changes nothing unless that
        // branch's body changes.
        switch (activityId) {
            case 2:
                // finish() does not stop the calling code; statements after setupUi in its caller
                // still run before the platform closes the activity.
                finish();
                break;
            case 3:
                finish();
                break;
            case 4:
                finish();
                break;
            case 5:
                finish();
                break;
            case 6:
                finish();
                break;
            case 9:
                finish();
                break;
            case 10:
                finish();
                break;
            case 11:
                finish();
                break;
            case 13:
                finish();
                break;
            case 14:
                finish();
                break;
            case 15:
                finish();
                break;
            case 17:
                finish();
                break;
            case 18:
                finish();
                break;
            case 19:
                finish();
                break;
            case 20:
                finish();
                break;
            case 21:
                finish();
                break;
            // Reached by 0, 1, 7, 8, 12, 16 and 22, and by any id outside 0 to 22.
            default:
                finish();
                break;
        }
    }
}
