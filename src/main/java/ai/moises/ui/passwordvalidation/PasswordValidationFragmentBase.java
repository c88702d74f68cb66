/*
 * Supplies Hilt injection plumbing for the password validation dialog fragment. Both onAttach
 * overloads build the context wrapper and, once per instance, fetch the generated component. After
 * that, getContext and onGetLayoutInflater hand out Hilt context wrappers tied to this fragment,
 * and view models come from Hilt's fragment factory. The component manager is created lazily on
 * first use and shared by every later call to generatedComponent. A subclass other than
 * PasswordValidationDialogFragment fails the cast made during the first attach.
 */
package ai.moises.ui.passwordvalidation;


import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class PasswordValidationFragmentBase extends ThemedDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by ensureContextWrapper and kept afterwards; onAttach(Activity) checks the
     * wrapper's activity against the new one so the fragment cannot attach to a second activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds the FragmentGetContextFix check made when the wrapper is built; getContext uses it to
     * keep returning the wrapper after the host context is gone.
     */
    public boolean contextWrapperSet;

    /**
     * Volatile so the double-checked locking in componentManager() never gives another thread a
     * manager whose construction is not yet visible.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the injection step so it runs once even if both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // Runs after super.onAttach so super.getContext() already holds the host context when the
        // wrapper is first built.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PasswordValidationComponent component = (PasswordValidationComponent) generatedComponent();
            PasswordValidationDialogFragment fragment = (PasswordValidationDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PasswordValidationComponent component = (PasswordValidationComponent) generatedComponent();
            PasswordValidationDialogFragment fragment = (PasswordValidationDialogFragment) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while no wrapper can exist. Once contextWrapperSet is true, the
        // wrapper is returned even if super.getContext() is null.
        if (super.getContext() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Callers get a clone whose context is a Hilt wrapper around this fragment, not the parent
        // inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
