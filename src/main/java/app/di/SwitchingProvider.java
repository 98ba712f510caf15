/*
 * Provider whose index, fixed at construction, selects which view model get builds. Index 0 builds
 * a LocationViewModel from the database repository provider, and index 1 builds a
 * TimestampViewModel and fills its sharedPref field. Each get call returns a new view model.
 * ActivityRetainedComponent creates one provider for each index.
 */
package app.di;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository;

import app.timestamp.LocationViewModel;
import app.timestamp.TimestampViewModel;

public final class SwitchingProvider implements dagger.internal.Provider {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final int index;

    /**
     * ActivityRetainedComponent passes its own parent as singletonComponent, so both branches of
     * get reach the same application-wide component.
     */
    public SwitchingProvider(SingletonComponentImpl singletonComponent, ActivityRetainedComponent activityRetainedComponent, int index) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                // Only indices 0 and 1 are valid; any other value fails here, with the index as
                // the AssertionError's detail.
                throw new AssertionError(index);
            }
            TimestampViewModel viewModel = new TimestampViewModel();
            // The preference store comes from sharedPrefProvider of the singleton-level component reached
            // through the retained component.
            viewModel.sharedPref = (SharedPref) activityRetainedComponent.parent.sharedPrefProvider.get();
            return viewModel;
        }
        // Each call makes a new u2.d, while the repository comes from dataBaseRepositoryProvider.
        return new LocationViewModel((DataBaseRepository) singletonComponent.dataBaseRepositoryProvider.get());
    }

}
