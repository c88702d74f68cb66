/*
 * Base for the change-separation-option fragment, built on BaseFullScreenFragment, that hooks it
 * into Hilt. One FragmentComponentManager is created on demand, and the host context is wrapped
 * once, returned from getContext and used for inflation. The default view model factory comes from
 * Hilt. Each onAttach builds the wrapper before the one-time injection step, which casts the
 * component to ChangeSeparationOptionComponent and this object to ChangeSeparationOptionFragment,
 * so a wrong subclass fails with a ClassCastException on first attach.
 */
package ai.moises.ui.changeseparationoption;

import android.content.ContextWrapper;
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

import androidx.lifecycle.ViewModelProvider;

public abstract class ChangeSeparationOptionBaseFragment extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean hasInjectionContext;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (hiltContextWrapper != null) {
            if (FragmentComponentManager.findActivity(hiltContextWrapper) != activity) {
                sameActivity = false;
            }
        }
        // A stored wrapper whose activity differs from the new one makes checkState throw an
        // IllegalStateException.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ChangeSeparationOptionComponent) generatedComponent()).getClass();
            ((ChangeSeparationOptionFragment) this).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            // The flag is set once and never cleared here, so later attaches skip the casts.
            this.injected = true;
            ((ChangeSeparationOptionComponent) generatedComponent()).getClass();
            ((ChangeSeparationOptionFragment) this).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views inflated from it see Hilt's
        // context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second check inside the lock keeps a thread that waited from building
                // another manager.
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
        if (super.getContext() == null && !this.hasInjectionContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // Runs only while no wrapper exists. hasInjectionContext is read at the same moment, and
        // both stay fixed afterwards.
        if (this.contextWrapper == null) {
            Context contextSuper = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(contextSuper, this);
            this.hasInjectionContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
