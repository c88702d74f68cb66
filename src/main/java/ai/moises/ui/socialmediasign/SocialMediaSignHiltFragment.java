/*
 * Hilt base class for SocialMediaSignFragment. It lazily builds a FragmentComponentManager, wraps
 * the fragment's context and each layout inflater with Hilt context wrappers, and runs a one-time
 * injection step on attach. Both onAttach overloads build the context wrapper before later
 * getContext calls read it. generatedComponent always goes through componentManager, so every
 * caller shares one manager.
 */
package ai.moises.ui.socialmediasign;

import ai.moises.ui.common.EdgeToEdgeFragment;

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

public abstract class SocialMediaSignHiltFragment extends EdgeToEdgeFragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    /**
     * Created on the first attach and then kept; getContext returns it instead of the base
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field. Only one manager is ever assigned, and readers see
        // it fully built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initContextWrapper() {
        // Both values are set together and only once, because this null check skips the block
        // after the first call.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so with the flag false this returns
        // null, and with it true it returns the kept wrapper.
        if (super.getContext() != null || this.disableGetContext) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's fragment factory, which wraps the default
        // factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterL = super.onGetLayoutInflater(bundle);
        // A fresh context wrapper wraps each inflater. It does not reuse contextWrapper.
        return inflaterL.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterL, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean attachedToSameActivity;
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        // A first attach has no wrapper, so it passes. Later attaches must find the same activity
        // through the wrapper.
        if (hiltContextWrapper != null && FragmentComponentManager.findActivity(hiltContextWrapper) != activity) {
            attachedToSameActivity = false;
        } else {
            attachedToSameActivity = true;
        }
        // checkState throws with this message when the fragment is attached to a different
        // activity than before.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag stops a second injection when both onAttach overloads run for one attach.
        if (!this.injected) {
            this.injected = true;
            SocialMediaSignComponent component = (SocialMediaSignComponent) generatedComponent();
            SocialMediaSignFragment fragment = (SocialMediaSignFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the same-activity check and only builds the wrapper and injects
        // once.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SocialMediaSignComponent component = (SocialMediaSignComponent) generatedComponent();
            SocialMediaSignFragment fragment = (SocialMediaSignFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
