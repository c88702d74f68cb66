/*
 * Base for the capo banner dialog fragment that wires it into Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context so that getContext and inflated views see the
 * Hilt context, and sends default view models through Hilt's factory. On attach it builds the
 * context wrapper first and then runs the one-time injection step, which casts the component to
 * CapoBannerComponent and this object to CapoBannerDialogFragment. Nothing here resets the wrapper
 * or the component once they exist.
 */
package ai.moises.ui.capobanner;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class CapoBannerBaseFragment extends ThemedDialogFragment implements GeneratedComponentManager<Object> {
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
        // Reattaching to a different activity from the one the stored wrapper was built on fails
        // here with an IllegalStateException.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            // Setting the flag before the casts limits the step to one run, across both onAttach
            // overloads and across repeat attaches.
            this.injected = true;
            ((CapoBannerComponent) generatedComponent()).getClass();
            ((CapoBannerDialogFragment) this).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CapoBannerComponent) generatedComponent()).getClass();
            ((CapoBannerDialogFragment) this).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context gives views inflated by this fragment the
        // Hilt-aware context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager at most once, even with
        // concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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
        // With no host context yet, this returns null unless the context-fix flag was recorded as
        // disabled.
        if (super.getContext() == null && !this.hasInjectionContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context contextSuper = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(contextSuper, this);
            this.hasInjectionContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
