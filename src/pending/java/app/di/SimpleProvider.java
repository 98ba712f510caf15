package app.di;

import lifecycle.RetainedLifecycleTracker;
import providers.ValueProvider;

/**
 * Every get() builds a new tracker; the memoizing wrapper in SingletonComponent makes it one per
 * component.
 */
public final class SimpleProvider implements ValueProvider {

    @Override
    public final Object get() {
        return new RetainedLifecycleTracker();
    }

}
