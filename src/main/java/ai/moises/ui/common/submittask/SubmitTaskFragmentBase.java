/*
 * Gives a submit-task fragment a lazily built dependency component and a context wrapper bound to
 * that fragment. Both onAttach overloads make sure the wrapper exists and then run the injection
 * step at most once, guarded by the injected flag. getContext, onGetLayoutInflater and the
 * view-model factory all go through the component-aware wrapper or factory, so views and view
 * models created from this fragment can reach its component. The component manager is created on
 * first request under a lock, so each fragment builds it at most once even when threads race.
 */
package ai.moises.ui.common.submittask;

import app.inappmessaging.Preconditions;

import componentmanager.ComponentManager;
import componentmanager.HiltContextWrapper;

import components.ComponentProvider;

import contextfix.ContextUtils;

import app.input.HiltViewModelFactory;

import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class SubmitTaskFragmentBase extends EdgeToEdgeFragment implements ComponentProvider {
    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a manager
     * published by another thread.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltContextWrapper componentContext;

    /**
     * Set from ContextUtils when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    public boolean isLegacyContext;

    /**
     * Shared by both onAttach overloads so that attaching through either path runs the injection
     * step only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper hiltContextWrapper = this.componentContext;
        // Passes on the first attach, when no wrapper exists yet; a later attach to a different
        // activity than the one the cached wrapper was built for fails here, because that wrapper
        // would still point at the old activity.
        Preconditions.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            SubmitTaskEvent injector = (SubmitTaskEvent) generatedComponent();
            SubmitTaskBaseFragment submitTaskFragmentBase = (SubmitTaskBaseFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            SubmitTaskEvent injector = (SubmitTaskEvent) generatedComponent();
            SubmitTaskBaseFragment submitTaskFragmentBase = (SubmitTaskBaseFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters from this fragment resolve their context through a wrapper tied to this
        // fragment, so inflated views can reach its component.
        return result.cloneInContext(new HiltContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Double check that if componentManager is still null that this and all other
                // racing threads in synchronized(componentLock) will not re-enter this block.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with one built from this fragment's component, so view models
        // obtained here can be injected.
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only on the first call; later calls keep the first wrapper even if the
     * base context changes.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context localContext = super.getContext();
            this.componentContext = new HiltContextWrapper(localContext, this);
            this.isLegacyContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the base context is null; null is then returned unless the
        // legacy flag keeps the wrapper in use.
        if (super.getContext() == null && !this.isLegacyContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }
}
