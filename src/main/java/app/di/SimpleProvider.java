/*
 * Provider that returns a new RetainedLifecycleImpl on every get call; SingletonComponent wraps it
 * in DoubleCheck so that only the first instance is kept.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class SimpleProvider implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }

}
