/*
 * Sets up injection for the full-screen join-playlist fragment. Each onAttach overload first
 * creates the context wrapper once through initializeComponentContext. Then, on the first attach
 * only, it gets the component from generatedComponent and fills joinPlaylistViewModelFactory on
 * the JoinPlaylistFragment subclass from joinPlaylistViewModelFactoryProvider. The wrapper is what
 * getContext returns and what the cloned inflater uses, and the default view-model factory is
 * passed through Hilt's fragment factory.
 */
package ai.moises.ui.joinplaylist;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import ai.moises.ui.UiComponent;
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class JoinPlaylistFragmentBase extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {

    // Generated Hilt component fields
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public ContextWrapper componentContext;
    /**
     * Set when the wrapper is built; when true, getContext keeps handing out the wrapper after the
     * host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads, so the factory is assigned once, even if both run during
     * one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must point at this same activity; attaching the same instance to a
        // new activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            JoinPlaylistEntryPoint entryPoint = (JoinPlaylistEntryPoint) generatedComponent();
            // Only works when the concrete class is JoinPlaylistFragment; any other subclass
            // throws ClassCastException.
            JoinPlaylistFragment fragmentImpl = (JoinPlaylistFragment) this;
            fragmentImpl.joinPlaylistViewModelFactory = ((UiComponent) entryPoint).joinPlaylistViewModelFactoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            JoinPlaylistEntryPoint entryPoint = (JoinPlaylistEntryPoint) generatedComponent();
            JoinPlaylistFragment fragmentImpl = (JoinPlaylistFragment) this;
            fragmentImpl.joinPlaylistViewModelFactory = ((UiComponent) entryPoint).joinPlaylistViewModelFactoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses the fragment's wrapper, so inflated views see that context and
        // not the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile field is read without locking once set, and the lock
        // guarantees a single f.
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
        // The superclass factory becomes the delegate of the factory Hilt returns.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public final Context getContext() {
        // When detached, with the fix active, this gives null instead of the old wrapper.
        // Otherwise it builds the wrapper if it is missing and returns it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Runs its body only on the first call; the wrapper and flag are never cleared in this
        // class, so later calls do nothing.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
