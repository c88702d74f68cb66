/*
 * Abstract fragment base that ties the recorder fragment into Hilt and fills its recorderViewModel
 * field. inject() builds one context wrapper from the host context, and generatedComponent lazily
 * creates a single FragmentComponentManager. Each onAttach overload runs inject() before a
 * one-time lookup of the view model through the generated component. The layout inflater and
 * default view model factory are routed through Hilt too, and getContext returns the shared
 * wrapper.
 */
package ai.moises.ui.recorder;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class RecorderFragmentBase extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean z;
        super.onAttach(activity);
        ContextWrapper hcw = this.contextWrapper;
        // Once the wrapper exists, its activity must be the one now attaching, or checkState fails
        // with the message below.
        if (hcw == null || FragmentComponentManager.findActivity(hcw) == activity) {
            z = true;
        } else {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            // Needs the component to be both a RecorderFragmentComponent and a UiComponent, and
            // this to be a RecorderFragment, or a ClassCastException is thrown. provider23.get()
            // supplies the view model.
            RecorderFragmentComponent component = (RecorderFragmentComponent) generatedComponent();
            ((RecorderFragment) this).recorderViewModel =
                    (ai.moises.ui.RecorderViewModel) ((UiComponent) component).provider23.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            RecorderFragmentComponent component = (RecorderFragmentComponent) generatedComponent();
            ((RecorderFragment) this).recorderViewModel =
                    (ai.moises.ui.RecorderViewModel) ((UiComponent) component).provider23.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment instead of the plain
        // inflater context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock because another thread may have created the manager
                // between the first test and taking the lock.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper and stores into isHiltContext the flag that
            // getContext later checks. Later calls keep both values.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }
}
