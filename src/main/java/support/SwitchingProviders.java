/*
 * DoubleCheck keeps the first result of its ServiceFactory, but each create call makes a new
 * wrapper, so the once-only rule holds for each returned provider.
 */
package support;

import app.di.ServiceFactory;
import app.di.SingletonComponentImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** The singleton component's providers: each id's object is built by ServiceFactory, once. */
public final class SwitchingProviders {
    private SwitchingProviders() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> create(SingletonComponentImpl component, int id) {
        return (Provider<T>) DoubleCheck.provider(new ServiceFactory(component, id));
    }
}
