/*
 * Application base class that creates the application-wide SingletonComponentImpl through
 * ApplicationComponentHolder. On its first onCreate it reads three of that component's providers
 * and stores two of the results on the concrete application. That step casts this to
 * MyApplication, so any other subclass fails there with ClassCastException.
 */
package app.di;

import androidx.multidex.MultiDexApplication;

import app.ads2.AppOpenAdManager;
import app.location2.LocationHelper;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication;

import components.ComponentSource;
import managers.ApplicationComponentHolder;
import modules.ContextModule;

/** Application base class holding the application level component. */
public abstract class BaseApplication extends MultiDexApplication implements ComponentSource,
    dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Guards onCreate so the injection step runs at most once per instance.
   */
  public boolean initialized = false;

  /**
   * When the holder calls it, the supplier builds the component around a ContextModule that wraps
   * this application.
   */
  public final ApplicationComponentHolder componentHolder =
      new ApplicationComponentHolder(
          () -> new SingletonComponentImpl(new ContextModule(this)));

  @Override
  public final Object component() {
    return componentHolder.component();
  }

  @Override
  public final Object generatedComponent() {
    return component();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set by the time the
    // superclass's onCreate runs.
    if (!initialized) {
      this.initialized = true;
      ApplicationInjector injector = (ApplicationInjector) componentHolder.component();
      MyApplication application = (MyApplication) this;
      SingletonComponentImpl component = (SingletonComponentImpl) injector;
      // Called for its effect only; the result is discarded, so sharedPrefProvider's object exists before
      // the others are read.
      component.sharedPrefProvider.get();
      application.appOpenAdManager = (AppOpenAdManager) component.appOpenAdManagerProvider.get();
      application.locationHelper = (LocationHelper) component.locationHelperProvider.get();
    }
    super.onCreate();
  }
}
