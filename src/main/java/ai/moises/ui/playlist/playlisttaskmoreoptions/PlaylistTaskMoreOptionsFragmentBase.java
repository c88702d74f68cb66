/*
 * Wires a fragment into Hilt. generatedComponent lazily creates one FragmentComponentManager, and
 * injectIfNeeded builds the context wrapper that getContext returns. onGetLayoutInflater rebinds
 * the inflater to a wrapper as well. Both onAttach overloads call super first, so that the real
 * context exists, then build the wrapper, then run a one-time injection step guarded by injected.
 * That step casts the component to PlaylistTaskMoreOptionsFragmentInjector and this to
 * PlaylistTaskMoreOptionsFragment, so the concrete fragment must be that subclass.
 */
package ai.moises.ui.playlist.playlisttaskmoreoptions;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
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

public abstract class PlaylistTaskMoreOptionsFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlaylistTaskMoreOptionsFragmentInjector injector = (PlaylistTaskMoreOptionsFragmentInjector) generatedComponent();
        PlaylistTaskMoreOptionsFragment fragment = (PlaylistTaskMoreOptionsFragment) this;
        // Calling getClass() on a null component throws NullPointerException, so a missing
        // component fails here.
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlaylistTaskMoreOptionsFragmentInjector injector = (PlaylistTaskMoreOptionsFragmentInjector) generatedComponent();
        PlaylistTaskMoreOptionsFragment fragment = (PlaylistTaskMoreOptionsFragment) this;
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked volatile read skips the lock once the manager is set. The recheck inside
        // the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and the fix flag left contextInjected
        // false. Otherwise the cached wrapper is returned, even after detach.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // The wrapper is built once. Later calls keep it even if super.getContext() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, unlike the cached contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
