package app.di;

import components.GeneratedComponentMarker;
import managers.ActivityBuilderEntryPoint;
import managers.RetainedLifecycleEntryPoint;
import providers.Memoizer;
import providers.ValueProvider;

public final class SingletonComponent implements
    ActivityBuilderEntryPoint,
    RetainedLifecycleEntryPoint,
    GeneratedComponentMarker {

  public final SingletonComponentImpl parent;

  public final SingletonComponent component;

  public final ValueProvider provider;

  public SingletonComponent(SingletonComponentImpl parent) {
    this.parent = parent;
    this.component = this;
    // Memoized so repeated get() calls return the same tracker for this component.
    this.provider = Memoizer.memoize(new SimpleProvider());
  }
}
