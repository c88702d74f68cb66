/*
 * Sets up injection for the invite-denied dialog fragment. Either onAttach overload first builds
 * the context wrapper once through initializeComponentContext. Then, on the first attach only, it
 * resolves the component through generatedComponent and stores the InviteDeniedViewModelFactory
 * taken from provider10 on the InviteDeniedFragment subclass. The same wrapper serves getContext
 * and the cloned layout inflater, and the default view-model factory goes through Hilt's fragment
 * factory.
 */
package ai.moises.ui.invitedenied;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class InviteDeniedFragmentBase extends AdaptiveFullScreenDialogFragment implements GeneratedComponentManager<Object> {
    // Generated Hilt component fields
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public ContextWrapper componentContext;
    /**
     * Taken from the host context when the wrapper is built; when true, getContext returns the
     * wrapper even while detached.
     */
    public boolean disableGetContextFix;
    /**
     * Both onAttach overloads check this flag, so the factory field is written once per fragment
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must resolve to the same activity; reattaching to a
        // different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            InviteDeniedEntryPoint entryPoint = (InviteDeniedEntryPoint) generatedComponent();
            // The concrete class must be InviteDeniedFragment, and the component must be a
            // UiComponent, or the casts throw ClassCastException.
            InviteDeniedFragment fragmentImpl = (InviteDeniedFragment) this;
            fragmentImpl.viewModelFactory = (ai.moises.ui.InviteDeniedViewModelFactory) ((UiComponent) entryPoint).provider10.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            InviteDeniedEntryPoint entryPoint = (InviteDeniedEntryPoint) generatedComponent();
            InviteDeniedFragment fragmentImpl = (InviteDeniedFragment) this;
            fragmentImpl.viewModelFactory = (ai.moises.ui.InviteDeniedViewModelFactory) ((UiComponent) entryPoint).provider10.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the fragment's wrapper, so inflated views see that context
        // and not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock after setup, and the lock
        // keeps creation to one f.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Hilt's fragment factory wraps the superclass factory, which it uses as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public final Context getContext() {
        // When detached, with the fix active, this returns null instead of the stale wrapper. In
        // every other case it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Guarded, so the wrapper is built and the flag is read only on the first call; neither is
        // cleared in this class.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
