/*
 * Gives the mixer host fragment its Hilt wiring. Each onAttach overload builds the fragment-bound
 * context wrapper once, then injects the two factories from the lazily created component.
 * getContext and onGetLayoutInflater hand out that wrapper, so views inflated here see the
 * fragment's component.
 */
package ai.moises.ui.mixerhost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ai.moises.ui.ProviderDrivenFactory;
import ai.moises.ui.ProviderLinkedFactory;
import ai.moises.ui.UiComponent;
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link MixerHostFragment}, as Hilt generates it: the fragment's component, a
 * context wrapper bound to this fragment, and the injection of its two factories (the play queue
 * factory of index 17 and the view model factory holder of index 15) on first attach.
 */
public abstract class MixerHostFragmentBase extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper built on the first attach is tied to that activity, so attaching to a
        // different one fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The framework's onAttach(Context) can also reach the Activity overload. The null check
        // and the injected flag make that repeat a no-op.
        inject();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            UiComponent component = (UiComponent) (MixerHostEntryPoint) generatedComponent();
            MixerHostFragment fragment = (MixerHostFragment) this;
            fragment.playQueueProviderFactory = (ProviderDrivenFactory) component.provider17.get();
            fragment.mixerHostViewModelFactory = (ProviderLinkedFactory) component.provider15.get();
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; getContext consults it on every call.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null. With the fix on, this returns null like a
        // plain fragment; with it disabled, the kept wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound wrapper so that inflated views resolve to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two racing threads create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that Hilt view models can be built for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
