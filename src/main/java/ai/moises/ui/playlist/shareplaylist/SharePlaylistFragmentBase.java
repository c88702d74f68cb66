/*
 * Provides the Hilt plumbing for a fragment. generatedComponent creates the
 * FragmentComponentManager once, injectIfNeeded caches a context wrapper that getContext hands
 * out, and the layout inflater is rebound to a wrapper. Each onAttach overload calls super, builds
 * the wrapper, and then, only on the first attach, casts the component to
 * SharePlaylistFragmentInjector and this to SharePlaylistFragment. The ViewModel factory is routed
 * through Hilt.
 */
package ai.moises.ui.playlist.shareplaylist;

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

public abstract class SharePlaylistFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an earlier wrapper's activity differs from the
        // activity now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SharePlaylistFragmentInjector injector = (SharePlaylistFragmentInjector) generatedComponent();
        SharePlaylistFragment fragment = (SharePlaylistFragment) this;
        // The getClass() call throws NullPointerException when the component is null.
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
        SharePlaylistFragmentInjector injector = (SharePlaylistFragmentInjector) generatedComponent();
        SharePlaylistFragment fragment = (SharePlaylistFragment) this;
        injector.getClass();
    }

    /**
     * The volatile read plus the synchronized recheck guarantee exactly one FragmentComponentManager per fragment.
     */
    @Override
    public final Object generatedComponent() {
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
        // The inherited factory is passed to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment lacks a context and contextInjected is false.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // The first call fixes both the wrapper and contextInjected. Later changes to the
        // fragment's context are not picked up.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
