/*
 * Hilt support for the track download dialog: it lazily creates one FragmentComponentManager,
 * wraps the fragment's context and layout inflater with it, and on first attach fetches the
 * component as a DownloadDialogComponent. ensureContextWrapper fills contextWrapper and
 * contextChecked once, and getContext, both onAttach overloads and inflation then reuse that
 * wrapper.
 */
package ai.moises.ui.trackdownload;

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

import ai.moises.ui.basedialogfragment.BaseDialogFragment;

public abstract class TrackDownloadDialogBase extends BaseDialogFragment
    implements GeneratedComponentManager<Object>
 {

    /**
     * Lock for creating componentManager; it is final, so every caller synchronizes on the same
     * object.
     */
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext still
     * returns the wrapper after super.getContext() becomes null.
     */
    public boolean contextChecked;
    /**
     * Lets only the first onAttach call, from either overload, fetch the component.
     */
    public boolean injected;

    public TrackDownloadDialogBase() {
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean valid = false;
        ContextWrapper hiltContextWrapper = contextWrapper;
        if(hiltContextWrapper == null) {
            valid = true;
        } else {
            // A wrapper kept from an earlier attach must point to this same activity, or
            // checkState fails; with no wrapper yet, any activity passes.
            if(FragmentComponentManager.findActivity(hiltContextWrapper) == activity) {
                valid = true;
            }
        }

        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            // A wrong type makes these casts throw ClassCastException, and getClass() throws
            // NullPointerException on a null component, so a bad setup fails at the first attach.
            DownloadDialogComponent component = (DownloadDialogComponent)generatedComponent();
            TrackDownloadDialogFragment fragment = (TrackDownloadDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            DownloadDialogComponent component = (DownloadDialogComponent)generatedComponent();
            TrackDownloadDialogFragment fragment = (TrackDownloadDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutinflater;
        layoutinflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the component-aware wrapper as their context instead of the plain
        // one.
        return layoutinflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutinflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            Object obj;
            obj = componentLock;
            synchronized (obj) {
                // Checked again under the lock, so two threads that both saw null create only one
                // manager.
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            return;
        } else {
            return;
        }
    }
}
