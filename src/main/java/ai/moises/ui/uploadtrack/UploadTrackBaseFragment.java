package ai.moises.ui.uploadtrack;

import ai.moises.ui.UiComponent;
import ai.moises.ui.UploadTrackViewModel;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inappmessaging.Preconditions;
import app.input.HiltViewModelFactory;

import componentmanager.ComponentManager;
import componentmanager.HiltContextWrapper;

import contextfix.ContextUtils;

import generatedcomponent.GeneratedComponent;

/**
 * Injection casts this to UploadTrackFragment, so this base works only for that subclass.
 */
public abstract class UploadTrackBaseFragment extends EdgeToEdgeFragment implements GeneratedComponent {
    public boolean disableGetContext;
    public HiltContextWrapper hiltContext;
    public volatile ComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.O = true;
        HiltContextWrapper hiltContextWrapper = this.hiltContext;
        // Once a context wrapper exists, attaching to a different activity throws instead of
        // reusing the old wrapper.
        Preconditions.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        // Both onAttach overloads can run; this flag makes injection happen only once per
        // instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        UploadTrackListener injector = (UploadTrackListener) generatedComponent();
        ((UploadTrackFragment) this).uploadTrackViewModel = (UploadTrackViewModel) ((UiComponent) injector).uploadTrackViewModelProvider.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        UploadTrackListener injector = (UploadTrackListener) generatedComponent();
        ((UploadTrackFragment) this).uploadTrackViewModel = (UploadTrackViewModel) ((UiComponent) injector).uploadTrackViewModelProvider.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapper context instead of the plain base context.
        return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // The Hilt factory wraps the default one rather than replacing it.
        return HiltViewModelFactory.getFragmentFactory(this, superFactory);
    }

    public final void initHiltContext() {
        // The wrapper and disableGetContext are captured from the first non-wrapped context and
        // never refreshed.
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.disableGetContext = ContextUtils.isGetContextDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless disableGetContext is set; otherwise it always returns
        // the wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }
}
