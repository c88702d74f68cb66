/*
 * Hilt base for a dialog fragment. It lazily builds a FragmentComponentManager, wraps the host
 * context so views and view models can reach the fragment's component, and runs member injection
 * once on attach. Injection here only casts the component to ExportProgressCallbacks and
 * null-checks it, and no fields are assigned. getContext, onGetLayoutInflater and both onAttach
 * overloads route through injectIfNeeded, so the wrapped context exists before anything reads it.
 */
package ai.moises.ui.exportprogress;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basedialogfragment.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class ExportProgressDialogFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first injectIfNeeded call and kept afterwards. onAttach(Activity) compares
     * its activity with a later attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection work, so each fragment instance injects at most once even if it is
     * attached again.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so that injected view models can
        // be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z10;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // When a context was already wrapped for a different activity, the check below throws
        // IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z10 = false;
        } else {
            z10 = true;
        }
        Preconditions.checkState(z10, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Member injection runs only once
        if (!this.injected) {
            this.injected = true;
            ExportProgressCallbacks callbacks = (ExportProgressCallbacks) generatedComponent();
            ExportProgressDialogFragment exportProgressDialogFragment = (ExportProgressDialogFragment) this;
            // Throws if generatedComponent() returned null, so the component must exist before injection completes.
            callbacks.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context so that views it inflates resolve against
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists, and the second check under the
        // lock stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        if (this.componentContext == null) {
            // super.getContext() is used here because the overridden getContext calls this method
            // and would recurse.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone unless the fallback was disabled. In that
        // case the earlier wrapped context is still returned.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so
        // injection usually already ran there and this guard skips it. This overload performs no
        // same-activity check.
        if (!this.injected) {
            this.injected = true;
            ExportProgressCallbacks callbacks = (ExportProgressCallbacks) generatedComponent();
            ExportProgressDialogFragment exportProgressDialogFragment = (ExportProgressDialogFragment) this;
            callbacks.getClass();
        }
    }
}
