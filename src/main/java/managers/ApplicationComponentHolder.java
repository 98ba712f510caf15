/*
 * Builds the application component lazily and shares it. The volatile field and the second null
 * check inside the lock make concurrent first calls share one supplier result.
 */
package managers;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/** Holds the application's singleton component, built by the supplier on first use. */
public final class ApplicationComponentHolder {
    private final ComponentSupplier supplier;
    private volatile Object component;

    public ApplicationComponentHolder(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public Object component() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    // A null result leaves the field null, so the next call asks the supplier
                    // again.
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
