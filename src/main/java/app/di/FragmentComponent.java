/*
 * Fragment-level component that only holds references to the application-wide component and to the
 * screen component it was built under. AppComponent.fragmentComponentBuilder creates a new one on
 * each build() call. It declares many entry point interfaces but adds no members of its own.
 */
package app.di;

public final class FragmentComponent implements
    lifecycle.FragmentFactoryEntryPoint,
    app.overlay.FragmentEntryPointA, app.overlay.FragmentEntryPointE, app.overlay.FragmentEntryPointG,
    app.overlay.FragmentEntryPointI, app.overlay.FragmentEntryPointK, app.overlay.FragmentEntryPointL,
    app.overlay.FragmentEntryPointN, app.overlay.FragmentEntryPointS, app.overlay.FragmentEntryPointU,
    app.overlay.HiltEntryPointOne, app.overlay.HiltEntryPointTwo, app.overlay.HiltEntryPointThree,
    app.screens.ComponentEntryPoint,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.internal.GeneratedComponent {

  public final SingletonComponentImpl singletonComponent;

  public final AppComponent appComponent;

  public FragmentComponent(SingletonComponentImpl singletonComponent, AppComponent appComponent
      ) {
    this.singletonComponent = singletonComponent;
    this.appComponent = appComponent;
  }
}
