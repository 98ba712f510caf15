/*
 * Component below SingletonComponentImpl that keeps one retained lifecycle object. It wraps
 * SimpleProvider in DoubleCheck, so repeated get calls return the instance made on the first call.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import managers.ActivityBuilderEntryPoint;
import managers.RetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;

public final class SingletonComponent implements
    ActivityBuilderEntryPoint,
    RetainedLifecycleEntryPoint,
    GeneratedComponent {

  public final SingletonComponentImpl parent;

  public final SingletonComponent component;

  public final dagger.internal.Provider provider;

  public SingletonComponent(SingletonComponentImpl parent) {
    this.parent = parent;
    this.component = this;
    this.provider = DoubleCheck.provider(new SimpleProvider());
  }
}
