/*
 * Provides Hilt injection support for the add-song-to-playlist bottom sheet fragment. On attach it
 * builds a context wrapper and, once per instance, fetches the generated component while casting
 * this to AddSongToPlaylistFragment. generatedComponent creates the FragmentComponentManager
 * lazily under componentLock and reuses it afterwards. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out a Hilt-aware context, inflater and view model
 * factory. onAttach(Activity) also rejects attaching to an activity other than the one the wrapper
 * was built for.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class AddSongToPlaylistFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Set once by ensureContextWrapper and never replaced, so later attaches reuse the first
     * host's wrapper.
     */
    public ContextWrapper contextWrapper;

    /**
     * Result of the FragmentGetContextFix check taken when the wrapper was built; it decides
     * whether getContext may return the wrapper while super.getContext() is null.
     */
    public boolean contextWrapperSet;

    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Once true, later onAttach calls skip the component lookup.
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
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AddSongToPlaylistComponent component = (AddSongToPlaylistComponent) generatedComponent();
            AddSongToPlaylistFragment fragment = (AddSongToPlaylistFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AddSongToPlaylistComponent component = (AddSongToPlaylistComponent) generatedComponent();
            AddSongToPlaylistFragment fragment = (AddSongToPlaylistFragment) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from super.getContext(), so it must run after super.onAttach, as both
            // overloads do.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before a wrapper can exist. Once contextWrapperSet is true, the wrapper
        // keeps being returned even if super.getContext() becomes null.
        if (super.getContext() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views see this fragment's Hilt wrapper around the parent inflater rather than
        // the parent's own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists; the second, under componentLock,
        // keeps two threads from creating separate managers.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
