/*
 * Hilt base for a dialog fragment: it lazily creates a FragmentComponentManager, wraps the
 * fragment's context and layout inflater through it, and sends view model creation through Hilt's
 * fragment factory. Both onAttach overloads first set up the context wrapper. Only on the first
 * attach do they fetch the generated component and cast it, and this fragment, to their concrete
 * types. getContext returns the same wrapper that initializeContext builds on first use.
 */
package ai.moises.ui.allownotificationdialog;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class AllowNotificationDialogHiltBase extends ThemedDialogFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile, together with the second null check under componentLock, means only one f is ever
     * created per fragment, even if generatedComponent() is called concurrently.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so neither a later onAttach nor an exception during the
     * casts repeats the lookup.
     */
    public boolean injected = false;
    /**
     * Built once from the base context and reused afterward; getContext returns it in place of the
     * base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is built; while it is false, getContext returns
     * null whenever the base context is null.
     */
    public boolean contextFixDisabled;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach this builds the wrapper from the context just attached; on later
        // attaches the existing wrapper is kept.
        initializeContext();
        if (!injected) {
            injected = true;
            AllowNotificationDialogComponent component = ((AllowNotificationDialogComponent) generatedComponent());
            // The cast throws ClassCastException if this base is extended by anything other than
            // AllowNotificationDialogFragment.
            AllowNotificationDialogFragment dialogFragment = (AllowNotificationDialogFragment) this;
            // getClass() throws NullPointerException if generatedComponent() returned null.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists and its activity differs from
        // the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            AllowNotificationDialogComponent component = ((AllowNotificationDialogComponent) generatedComponent());
            AllowNotificationDialogFragment dialogFragment = (AllowNotificationDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use a clone of the inflater bound to a context wrapper built from
        // it.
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
        // Hilt's fragment factory gets the superclass factory as the delegate for view models that
        // Hilt does not create.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach this returns null unless the fix flag is set; with the flag set, the
        // wrapper built earlier is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }
}
