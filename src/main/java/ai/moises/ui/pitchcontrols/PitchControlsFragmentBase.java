/*
 * Provides Hilt wiring for the pitch controls sheet fragment. Attaching creates a context wrapper
 * and, on the first attach only, obtains the generated component and casts this to
 * PitchControlsFragment. The component manager is built lazily inside generatedComponent under
 * componentLock. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all route
 * through Hilt, so views and view models resolve their dependencies from this fragment.
 */
package ai.moises.ui.pitchcontrols;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class PitchControlsFragmentBase extends app.dialog.SheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once and reused; it also fixes which activity the fragment first attached to, which
     * onAttach(Activity) checks.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the wrapper even after super.getContext() turns null.
     */
    public boolean contextWrapperSet;

    /**
     * Volatile so threads reading it outside the lock see the manager only after it is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set on the first attach, so the component lookup runs once per instance whichever onAttach
     * overload fires.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists but belongs to a different activity, so a fragment
        // cannot reattach to a second host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PitchControlsComponent component = (PitchControlsComponent) generatedComponent();
            PitchControlsFragment fragment = (PitchControlsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PitchControlsComponent component = (PitchControlsComponent) generatedComponent();
            PitchControlsFragment fragment = (PitchControlsFragment) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper; both onAttach overloads call this after
            // super.onAttach, when super.getContext() is set.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null until a wrapper can exist. After contextWrapperSet becomes true, the
        // wrapper is returned even when super.getContext() is null.
        if (super.getContext() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returns a clone bound to a context wrapper built from this fragment rather than the parent inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
