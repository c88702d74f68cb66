/*
 * Hilt support for the track effects container fragment: it lazily creates one
 * FragmentComponentManager, wraps the fragment's context and inflater with it, and fetches the
 * component as a TrackEffectsComponent the first time the fragment attaches. ensureContextWrapper
 * fills contextWrapper and contextChecked once, and later calls reuse them.
 */
package ai.moises.ui.trackeffect;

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

import ai.moises.ui.effectscontainer.EffectsContainerFragment;

public abstract class TrackEffectsFragmentBase extends EffectsContainerFragment implements GeneratedComponentManager<Object> {

    /**
     * Assigned in the constructor; generatedComponent locks on this monitor.
     */
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that reads it outside the lock never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextChecked;
    public boolean injected;

    public TrackEffectsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean flag = true;
        // flag turns false only when a wrapper exists and belongs to another activity; checkState
        // then throws.
        if(contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
        flag = false;
    }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected limits the lookup to one run across both onAttach overloads.
        if(!injected) {
            injected = true;
            TrackEffectsComponent component = (TrackEffectsComponent)generatedComponent();
            TrackEffectsFragment fragment = (TrackEffectsFragment) this;
            // Checks only that the component is non-null; the fragment cast checks that this is a
            // TrackEffectsFragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no activity check; it only makes sure the wrapper exists.
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            TrackEffectsComponent component = (TrackEffectsComponent)generatedComponent();
            TrackEffectsFragment fragment = (TrackEffectsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutinflater;
        layoutinflater = super.onGetLayoutInflater(bundle);
        return layoutinflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutinflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            Object obj;
            obj = componentLock;
            synchronized (obj) {
                if(componentManager == null) {
                    // Checked again inside synchronized, so concurrent first calls build one
                    // manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory to Hilt's DefaultViewModelFactories, which
        // returns the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            // Runs only while contextWrapper is null, so the fix flag is read once, together with
            // building the wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            return;
        } else {
            return;
        }
    }

    @Override
    public final Context getContext() {
        if(super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

}
