/*
 * Hilt wiring for OptionsFragment. A FragmentComponentManager is built lazily, the attached
 * context is wrapped once, and the subclass's constantsProvider is set to a BitmapCache from the
 * generated component on the first attach. Each onAttach overload runs the superclass attach,
 * initComponent and injectMembers in that order. getContext, the layout inflater and the ViewModel
 * factory use the Hilt wrapper and Hilt factory.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.cache.BitmapCache;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.FragmentComponent;
import dialogs.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltStatsFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created from the first attached context and reused for every later getContext and attach.
     */
    public ContextWrapper componentContext;
    /**
     * When true, set from the FragmentGetContextFix check, getContext keeps serving the wrapper
     * after detach instead of null.
     */
    public boolean isContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Builds the manager at most once, even if two threads call this at the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only when the host context is absent and the flag is false.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }
        initComponent();
        return componentContext;
    }

    public final void initComponent() {
        if (componentContext == null) {
            // super.getContext() must already be non-null here, which the onAttach order
            // guarantees.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextReady =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            // Flagging first means the second onAttach overload does no injection.
            injected = true;
            // Requires a FragmentComponent and an OptionsFragment, whose constantsProvider field
            // takes the BitmapCache. Any other type throws ClassCastException.
            FragmentComponent app = ((FragmentComponent) generatedComponent());
            ((OptionsFragment) this).constantsProvider = ((BitmapCache) ((FragmentComponent) (app)).singletonComponent.bitmapCacheProvider.get());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes inflated views see the wrapper instead of the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails if the fragment is attached to a different activity after the wrapper exists.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectMembers();
    }
}
