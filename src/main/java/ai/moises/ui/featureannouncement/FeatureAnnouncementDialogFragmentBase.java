/*
 * Hilt base for a bottom-sheet dialog fragment. It lazily builds a FragmentComponentManager, wraps
 * the host context, and on first attach injects the subclass's
 * featureAnnouncementViewModelFactory. The factory is taken from provider8 of the generated
 * component. Because onAttach runs before the fragment's later lifecycle callbacks, the factory is
 * set by the time those run. getContext, onGetLayoutInflater and both onAttach overloads pass
 * through injectIfNeeded, so the wrapped context is created before first use.
 */
package ai.moises.ui.featureannouncement;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.DismissibleBottomSheetDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class FeatureAnnouncementDialogFragmentBase extends DismissibleBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Set on the first injectIfNeeded call and reused afterwards. onAttach(Activity) checks it
     * against the activity of any later attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Volatile for the double-checked locking in generatedComponent, so other threads never see a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Raised before injecting, so the factory is assigned at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so that injected view models can be built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z10;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapped context from another activity means the fragment was re-attached elsewhere,
        // and checkState then throws IllegalStateException.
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
            // The object from generatedComponent() must be both a FeatureAnnouncementListener and a UiComponent,
            // otherwise these casts throw ClassCastException.
            FeatureAnnouncementListener listener = (FeatureAnnouncementListener) generatedComponent();
            ((FeatureAnnouncementFragment) this).featureAnnouncementViewModelFactory = (ai.moises.ui.FeatureAnnouncementComponent) ((UiComponent) listener).provider8.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see the wrapped context and hence this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists, and the inner one stops two
        // threads from each building a manager.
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
            // super.getContext() avoids the overridden getContext, which calls this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After the host context is gone, this returns null unless the fallback was disabled. If
        // it was, the earlier wrapped context is returned.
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
        // Fragment.onAttach(Context) normally triggers onAttach(Activity) first, so this guard
        // usually finds injection done. This path does not check that the activity is unchanged.
        if (!this.injected) {
            this.injected = true;
            FeatureAnnouncementListener listener = (FeatureAnnouncementListener) generatedComponent();
            ((FeatureAnnouncementFragment) this).featureAnnouncementViewModelFactory = (ai.moises.ui.FeatureAnnouncementComponent) ((UiComponent) listener).provider8.get();
        }
    }
}
