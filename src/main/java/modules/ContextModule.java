/*
 * Holds one Context, set once at construction and read through the public field.
 */
package modules;

import android.content.Context;

/** Supplies the application context to the components. */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
