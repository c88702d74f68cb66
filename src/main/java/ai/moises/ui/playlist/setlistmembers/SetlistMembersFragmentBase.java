/*
 * Gives a full-screen fragment its Hilt wiring. A lazily created FragmentComponentManager supplies
 * the component, a cached context wrapper backs getContext, and the layout inflater is cloned into
 * a Hilt wrapper. On attach, super runs first, then the wrapper is built, then a one-time step
 * casts the component to SetlistMembersFragmentInjector and this to SetlistMembersFragment. A
 * subclass of a different type would fail that cast.
 */
package ai.moises.ui.playlist.setlistmembers;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SetlistMembersFragmentBase extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper contextWrapper = this.contextWrapper;
        // When this is a re-attach, the existing wrapper must belong to the same activity, or
        // checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SetlistMembersFragmentInjector injector = (SetlistMembersFragmentInjector) generatedComponent();
        SetlistMembersFragment fragment = (SetlistMembersFragment) this;
        // Throws NullPointerException if the component came back null.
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
        SetlistMembersFragmentInjector injector = (SetlistMembersFragmentInjector) generatedComponent();
        SetlistMembersFragment fragment = (SetlistMembersFragment) this;
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the volatile field is still null,
        // and the inner check keeps it to a single manager.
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
        // Hilt's factory wraps the inherited one, which is passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no fragment context and contextInjected false, this gives null rather than wrapping
        // a missing context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // First call wins. The wrapper is never rebuilt for a later super.getContext().
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets a fresh wrapper on each call; it is not cached.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
