package ai.moises.ui.metronomespeedcontrols;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.ViewModelFactories;

import app.dialog.SheetDialogFragment;

import componentmanager.ComponentManager;
import componentmanager.HiltContextWrapper;

import components.GeneratedComponent;

import contextfix.ContextUtils;

import app.inappmessaging.l;

/**
 * Abstract injection base. onAttach casts this to MetronomeSpeedControlsFragment, so only that
 * subclass may extend it.
 */
public abstract class HiltMetronomeSpeedControlsFragment extends SheetDialogFragment implements GeneratedComponent {
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public HiltContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes only on the first attach or when the existing wrapper still belongs to the
        // same activity.
        l.h(
                this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // The flag guards both onAttach overloads. Injection only casts the component, which
        // throws if it has the wrong type or is null.
        if (!this.injected) {
            this.injected = true;
            MetronomeSpeedControlsFragment uncheckedFragment = (MetronomeSpeedControlsFragment) this;
            ((MetronomeSpeedControlsComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MetronomeSpeedControlsFragment uncheckedFragment = (MetronomeSpeedControlsFragment) this;
            ((MetronomeSpeedControlsComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt wrapper around the parent inflater, separate from
        // contextWrapper.
        return local.cloneInContext(new HiltContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures exactly one manager per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag, set in initContextWrapper, says otherwise.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Created once from the first base context seen and never replaced.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new HiltContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
