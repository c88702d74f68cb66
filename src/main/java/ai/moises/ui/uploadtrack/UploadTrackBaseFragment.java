/*
 * Hilt base for the upload track fragment. It wraps the fragment context in a Hilt context and
 * injects the view model factory once, on whichever onAttach overload runs first. It also routes
 * inflation and view model creation through Hilt. generatedComponent creates the component manager
 * lazily. Both onAttach paths and getContext go through initHiltContext, which builds the wrapper
 * a single time.
 */
package ai.moises.ui.uploadtrack;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.UiComponent;
import ai.moises.ui.UploadTrackViewModel;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class UploadTrackBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    public boolean disableGetContext;
    public ContextWrapper hiltContext;
    /**
     * This is volatile so that the unlocked null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();
    /**
     * This flag is shared by both onAttach overloads, so injection happens only once even if both
     * are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContext;
        // A retained fragment reattached to a different activity fails this check with an
        // IllegalStateException. On the first attach, hiltContext is still null, so the check
        // passes.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to UploadTrackListener and UiComponent, and the instance is cast
        // to UploadTrackFragment. Any other subclass would fail with a ClassCastException here.
        UploadTrackListener injector = (UploadTrackListener) generatedComponent();
        ((UploadTrackFragment) this).viewModelFactory = (UploadTrackViewModel) ((UiComponent) injector).provider26.get();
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
        ((UploadTrackFragment) this).viewModelFactory = (UploadTrackViewModel) ((UiComponent) injector).provider26.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the Hilt wrapper means views inflated by this fragment see the
        // Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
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
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While the fragment is detached, super.getContext() is null, and this returns null unless
        // the context fix is disabled. Otherwise it returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }
}
