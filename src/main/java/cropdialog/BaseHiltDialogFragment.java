/*
 * Base dialog fragment that supplies a lazily built Hilt fragment component and a context wrapper
 * around the host context. Attachment, through either onAttach overload, builds the wrapper once
 * and then runs injection once. getContext and the layout inflater hand out that wrapped context,
 * so views and view models resolve through the component. The component, the wrapper and the two
 * flags are shared state, and getContext builds the wrapper itself if attachment has not done so
 * yet.
 */
package cropdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.location.LocationFormatter;
import app.util4.FragmentUtils;
import android.content.ContextWrapper;
import app.di.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dialogs.BaseDialogFragment;

public abstract class BaseHiltDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected;
    public boolean injectionDone = false;
    public ContextWrapper componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads from each creating a component.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attachment, with no host context and the flag unset, there is nothing to wrap, so
        // null is returned instead of a wrapper around null.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Guarded so the wrapper and the flag are computed only on the first call; later calls
        // keep the first host context.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = LocationFormatter.shouldApplyFragmentContextFix(super.getContext());
        }
    }

    private void inject() {
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // pass.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        FragmentComponent injector = (FragmentComponent) generatedComponent();
        // Precondition: the instance must be a ConfirmDialogFragment, or this cast throws
        // ClassCastException.
        ConfirmDialogFragment fragment = (ConfirmDialogFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views it inflates see the
        // component-backed context rather than the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A fragment re-attached to a different activity fails here with this message; the first
        // attach, with no wrapper yet, always passes.
        FragmentUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }
}
