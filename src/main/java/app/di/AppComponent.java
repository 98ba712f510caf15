/*
 * Screen-level component under SingletonComponentImpl. It builds the view model factory source, a
 * permission manager for its activity, a context module from the application context, and builders
 * for fragment components that point back to it. Its shared objects come from the parent's
 * providers. createInitializer reads the activity field at call time, so that field has to be
 * assigned before then.
 */
package app.di;

import android.content.Context;

import app.factory.IndexedFactory;

import collect.CompactImmutableMap;
import lifecycle.ViewModelFactorySource;
import modules.ContextModule;
import providers.ClassKeyMap;

public final class AppComponent implements
    app.gallery.GalleryViewerInjector,
    app.ui.callbacks.AboutComponent,
    app.ui.callbacks.CompassActivityInjector,
    app.ui.callbacks.CameraComponent,
    app.ui.callbacks.EditComponent,
    app.ui.callbacks.ErrorHandlingComponent,
    app.ui.callbacks.FeedbackComponent,
    app.ui.callbacks.FileNameComponent,
    app.ui.callbacks.FolderNameComponent,
    app.ui.callbacks.GalleryComponent,
    app.ui.callbacks.HomeComponent,
    app.ui.callbacks.MarkerComponent,
    app.ui.callbacks.MediaComponent,
    app.ui.callbacks.OnboardingComponent,
    app.ui.callbacks.PermissionComponent,
    app.ui.callbacks.PhotosMapComponent,
    app.ui.callbacks.PremiumComponent,
    app.ui.callbacks.PrivacyComponent,
    app.ui.callbacks.SetLocationComponent,
    app.ui.callbacks.SettingsComponent,
    app.ui.callbacks.StartComponent,
    app.ui.callbacks.TemplateSettingsComponent,
    app.ui.callbacks.TemplatesComponent,
    app.ui.callbacks.TemplatesFullComponent,
    app.ui.callbacks.VideoComponent,
    lifecycle.ActivityFactoryEntryPoint,
    managers.FragmentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

  /**
   * The application-wide component whose context module and providers this screen component and
   * every fragment component built from it share.
   */
  public final SingletonComponentImpl parent;

  /**
   * Always refers to this object itself.
   */
  public final AppComponent component;

  /**
   * The component passed in at construction; viewModelFactorySource hands it to IndexedFactory
   * together with parent.
   */
  public final SingletonComponent module;

  /** The screen this component belongs to (set by its ComponentManager). */
  public android.app.Activity activity;

  public AppComponent(SingletonComponentImpl parent, SingletonComponent module) {
    this.parent = parent;
    this.component = this;
    this.module = module;
  }

  @Override
  public ViewModelFactorySource viewModelFactorySource() {
    // Keys are the class names of the injectable view models, each mapped to TRUE.
    Object[] keysAndValues = new Object[4];
    keysAndValues[0] = "app.timestamp.LocationViewModel";
    keysAndValues[1] = Boolean.TRUE;
    keysAndValues[2] = "app.timestamp.TimestampViewModel";
    keysAndValues[3] = Boolean.TRUE;
    // The first argument, 2, is the entry count, matching the four slots that alternate key and
    // value.
    CompactImmutableMap keyMap = CompactImmutableMap.create(2, keysAndValues, null);
    ClassKeyMap classKeyMap = new ClassKeyMap(keyMap);
    // Each call builds a new key map and factory, so nothing is cached between calls.
    IndexedFactory builder = new IndexedFactory(6, parent, module);
    return new ViewModelFactorySource(classKeyMap, builder);
  }

  /** The screen's permission checker, built for the screen this component belongs to. */
  public permissions.PermissionManager createInitializer() {
    // Whatever activity holds at the moment of the call is passed, so a component whose activity
    // was never set passes null.
    return new permissions.PermissionManager(activity);
  }

  @Override
  public ContextModule contextModule() {
    // The context comes from the application-wide ContextModule; checkNotNull throws
    // NullPointerException on null before a new ContextModule is wrapped around it.
    Context context = parent.billingModule.context;
    dagger.internal.Preconditions.checkNotNull(context);
    return new ContextModule(context);
  }

  /** Builds the component of a fragment shown on this screen, under this screen's component. */
  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment passed to fragment() is ignored, and each build() call returns a new
    // FragmentComponent tied to this screen component and the shared parent.
    return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(
          androidx.fragment.app.Fragment fragment) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        return new FragmentComponent(parent, AppComponent.this);
      }
    };
  }
}
