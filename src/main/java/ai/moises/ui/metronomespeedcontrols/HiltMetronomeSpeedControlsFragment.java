/*
 * Hilt base for the metronome speed controls sheet. A lazily created FragmentComponentManager
 * supplies the component. A context wrapper built on first attach is what getContext returns and
 * what the inflater is cloned with, and the default view-model factory is wrapped so Hilt can
 * serve view models. On first attach the component is resolved and cast, but no dependency is
 * assigned to the fragment.
 */
package ai.moises.ui.metronomespeedcontrols;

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

import app.dialog.SheetDialogFragment;

public abstract class HiltMetronomeSpeedControlsFragment extends SheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Taken from the host context when the wrapper is first built. When true, getContext hands
     * back the old wrapper even if the fragment has no context.
     */
    public boolean disableGetContextFix;
    /**
     * Marked volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Lock object used only for creating the component manager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to another activity fails here with IllegalStateException. The
        // first attach passes because no wrapper exists yet.
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // The injected flag is set before the component is resolved, so if that step throws, a
        // later attach will not retry it.
        if (!this.injected) {
            this.injected = true;
            // The casts check that the instance really is MetronomeSpeedControlsFragment and that
            // the component implements MetronomeSpeedControlsComponent.
            MetronomeSpeedControlsFragment uncheckedFragment = (MetronomeSpeedControlsFragment) this;
            ((MetronomeSpeedControlsComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MetronomeSpeedControlsFragment uncheckedFragment = (MetronomeSpeedControlsFragment) this;
            ((MetronomeSpeedControlsComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's settings but gives inflated views the Hilt wrapper context.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the inherited factory and falls back to it for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
