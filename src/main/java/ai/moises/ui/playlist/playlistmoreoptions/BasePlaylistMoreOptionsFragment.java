/*
 * Base bottom sheet fragment that sets up Hilt injection for PlaylistMoreOptionsFragment. On
 * attach it wraps the host context, builds the fragment component lazily, and on the first attach
 * only fetches a PlaylistComponent from provider21 into the subclass. getContext and the layout
 * inflater both hand out wrapped contexts, and view models come from Hilt's fragment factory.
 */
package ai.moises.ui.playlist.playlistmoreoptions;

import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.PlaylistComponent;
import ai.moises.ui.UiComponent;
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BasePlaylistMoreOptionsFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first initContext and never cleared in this class, so later attaches reuse
     * it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds whether Hilt's getContext fix is disabled, read when the wrapper is created;
     * getContext uses it to decide whether to return null.
     */
    public boolean contextWrapperComponentInjected;
    /**
     * Set on the first onAttach of either overload, so injection runs once.
     */
    public boolean inject = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperComponentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, returns null as for a detached fragment;
        // otherwise returns the wrapper.
        if (super.getContext() == null && !this.contextWrapperComponentInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a second attach comes from a different activity than the one the existing
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.inject) {
            return;
        }
        this.inject = true;
        // The casts require this to be a PlaylistMoreOptionsFragment and the component to be a
        // UiComponent, else a ClassCastException is thrown.
        PlaylistMoreOptionsComponent component = (PlaylistMoreOptionsComponent) generatedComponent();
        ((PlaylistMoreOptionsFragment) this).playlistComponent = (PlaylistComponent) ((UiComponent) component).provider21.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (this.inject) {
            return;
        }
        this.inject = true;
        PlaylistMoreOptionsComponent component = (PlaylistMoreOptionsComponent) generatedComponent();
        ((PlaylistMoreOptionsFragment) this).playlistComponent = (PlaylistComponent) ((UiComponent) component).provider21.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapped context so inflated views also see the component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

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
}
