/*
 * Gives the template fragments Hilt's component through generatedComponent, which creates a
 * FragmentComponentManager on the first call under double-checked locking. The public fields stay
 * null until a subclass's inject() has run.
 */
package app.overlay;

import androidx.fragment.app.Fragment;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

import app.ads2.AdManager;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import app.cache.BitmapCache;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the stamp templates: holds the singletons their Hilt bases fill in inject(), and the
 * fragment's component, built once on first use.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public LocationHelper locationHelper;
    public BitmapCache bitmapCache;
    public AddressHelper addressHelper;
    public MapImageHelper mapImageHelper;
    public SharedPref sharedPref;
    public AdManager adManager;

    /**
     * volatile makes the double-checked locking hold: another thread never sees a reference to a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The second check inside the
        // lock stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Fills the fields above; each Hilt base does it once. */
    public abstract void inject();

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public SharedPref getSharedPref() {
        return sharedPref;
    }
}
