/*
 * Adds Hilt wiring to a BottomSheetDialogFragment subclass. A single FragmentComponentManager is
 * created lazily, a context wrapper is cached for getContext, and the inflater is cloned into a
 * Hilt wrapper. Each onAttach overload calls super, builds the wrapper, and then on the first
 * attach only casts the component to PremiumGateActionSheetFragmentInjector and this to
 * PremiumGateActionSheetFragment. Injection therefore needs that concrete subclass.
 */
package ai.moises.ui.premiumgate;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class PremiumGateActionSheetFragmentBase extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, the cached wrapper's activity must be the new one, or
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PremiumGateActionSheetFragmentInjector injector = (PremiumGateActionSheetFragmentInjector) generatedComponent();
        PremiumGateActionSheetFragment fragment = (PremiumGateActionSheetFragment) this;
        // Throws NullPointerException if generatedComponent returned null.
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
        PremiumGateActionSheetFragmentInjector injector = (PremiumGateActionSheetFragmentInjector) generatedComponent();
        PremiumGateActionSheetFragment fragment = (PremiumGateActionSheetFragment) this;
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // Locks only while the volatile field is null; the inner recheck ensures one manager even
        // if threads race here.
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
        // Hilt wraps the inherited factory, which is passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Gives null before attach, and after detach too unless the fix flag set contextInjected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // Built on first use and kept afterwards, even if super.getContext() later differs.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created on every call rather than reusing contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
