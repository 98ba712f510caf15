/*
 * Holds a retained-level component under the application-wide one and creates two index-selected
 * providers, one for each of the two view model types that SwitchingProvider can build.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import lifecycle.ViewModelFactoriesEntryPoint;

public final class ActivityRetainedComponent implements
    ViewModelFactoriesEntryPoint,
    GeneratedComponent {

  public final SingletonComponentImpl parent;

  public final SwitchingProvider firstProvider;

  public final SwitchingProvider secondProvider;

  public ActivityRetainedComponent(SingletonComponentImpl parent, SingletonComponent component) {
    this.parent = parent;

    // Index 0 makes SwitchingProvider.get build a LocationViewModel and index 1 (next line) a
    // TimestampViewModel; any other index would throw AssertionError on get.
    this.firstProvider = new SwitchingProvider(parent, this, 0);
    this.secondProvider = new SwitchingProvider(parent, this, 1);
  }
}
