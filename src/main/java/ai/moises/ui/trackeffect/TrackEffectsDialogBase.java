/*
 * Hilt support for the track effects bottom sheet: one FragmentComponentManager is built lazily
 * under a lock, the fragment's context and inflater are wrapped with it, and the first attach
 * fetches the component as a TrackEffectsDialogComponent. ensureContextWrapper sets the wrapper
 * and its contextChecked flag once, and getContext, both onAttach overloads and inflation share
 * them.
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

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

public abstract class TrackEffectsDialogBase extends BaseBottomSheetDialogFragment
    implements GeneratedComponentManager<Object>
 {

    /**
     * Shared monitor for the lazy creation in generatedComponent.
     */
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Null until generatedComponent first runs; volatile for its lock-free fast path.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps handing out the wrapper even if the host context has become
     * null.
     */
    public boolean contextChecked;
    /**
     * Stays true after the first attach, so later attaches skip the component lookup.
     */
    public boolean injected;

    public TrackEffectsDialogBase() {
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
            // Attaching again to a different activity than the one the wrapper was built for makes
            // checkState throw.
            if(FragmentComponentManager.findActivity(hiltContextWrapper) == activity) {
                valid = true;
            }
        }

        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            TrackEffectsDialogComponent component = (TrackEffectsDialogComponent)generatedComponent();
            TrackEffectsDialogFragment fragment = (TrackEffectsDialogFragment) this;
            // getClass() throws NullPointerException on a null component; the casts above fail on
            // a wrong type.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            TrackEffectsDialogComponent component = (TrackEffectsDialogComponent)generatedComponent();
            TrackEffectsDialogFragment fragment = (TrackEffectsDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutinflater;
        layoutinflater = super.onGetLayoutInflater(bundle);
        // A copy of the inflater bound to the wrapper, so layouts inflated here get the wrapper as
        // their context.
        return layoutinflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutinflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            Object obj;
            obj = componentLock;
            synchronized (obj) {
                if(componentManager == null) {
                    // The second check under the lock keeps a single manager when threads race.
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
        // Example: after detach, super.getContext() is null; with contextChecked false this
        // returns null, and with it true the earlier wrapper is returned.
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
