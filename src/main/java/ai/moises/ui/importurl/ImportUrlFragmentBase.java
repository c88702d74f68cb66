/*
 * Sets up dependency injection for the import-URL fragment. Either onAttach overload first wraps
 * the host context once through initializeComponentContext. Then, on the first attach only, it
 * takes the component from generatedComponent and stores the factory from provider9 on the
 * ImportURLFragment subclass. The same wrapper backs getContext and the cloned layout inflater,
 * and the default view-model factory is passed through Hilt's fragment factory.
 */
package ai.moises.ui.importurl;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.ProviderBackedFactory;
import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class ImportUrlFragmentBase extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {

    // Generated Hilt component fields
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public ContextWrapper componentContext;
    /**
     * Read once, along with the wrapper; when true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads, so the factory is assigned on the first attach only, even
     * if both overloads run.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; a fragment kept
        // across a new activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ImportUrlEntryPoint entryPoint = (ImportUrlEntryPoint) generatedComponent();
            // Requires that the concrete class is ImportURLFragment; any other subclass throws
            // ClassCastException here.
            ImportURLFragment fragmentImpl = (ImportURLFragment) this;
            fragmentImpl.viewModelFactory = (ProviderBackedFactory) ((UiComponent) entryPoint).provider9.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ImportUrlEntryPoint entryPoint = (ImportUrlEntryPoint) generatedComponent();
            ImportURLFragment fragmentImpl = (ImportURLFragment) this;
            fragmentImpl.viewModelFactory = (ProviderBackedFactory) ((UiComponent) entryPoint).provider9.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the fragment's context wrapper instead of the plain
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile field lets readers skip the lock once set, and the lock
        // ensures only one FragmentComponentManager is created.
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
        // The superclass factory is passed in as the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    public final void initializeComponentContext() {
        // Does its work only once: this class never resets the wrapper or the flag, so later calls
        // do nothing.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment is detached and the fix is active, this returns null instead of a
        // wrapper around a host that is gone. Otherwise it builds the wrapper if needed and
        // returns it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
