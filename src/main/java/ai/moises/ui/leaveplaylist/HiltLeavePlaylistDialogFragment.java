/*
 * Base for the leave-playlist dialog that sets up Hilt injection. On first attach it wraps the
 * host context, creates a FragmentComponentManager lazily, and copies a value from the component's
 * provider12 into the concrete LeavePlaylistDialogFragment's viewModelFactory. Layout inflation,
 * getContext and the default view-model factory all go through that wrapper or manager. The
 * injected flag makes injection happen once, whichever onAttach overload runs.
 */
package ai.moises.ui.leaveplaylist;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ai.moises.ui.UiComponent;
import ai.moises.ui.DialogDependencies;
import ai.moises.ui.common.ThemedDialogFragment;

public abstract class HiltLeavePlaylistDialogFragment extends ThemedDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Read once from the host context in initContextWrapper. When true, getContext keeps returning
     * the cached wrapper even after the fragment has lost its context.
     */
    public boolean disableGetContextFix;
    /**
     * Created lazily by generatedComponent. It is volatile so the double-checked read outside the
     * lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so the first onAttach overload to run injects and any later call skips
     * it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // meaning this instance was re-attached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component must also implement UiComponent. provider12's value is cast to
            // DialogDependencies and stored on the subclass, so this works only when the runtime
            // instance is LeavePlaylistDialogFragment.
            LeavePlaylistFragmentComponent component = (LeavePlaylistFragmentComponent) generatedComponent();
            LeavePlaylistDialogFragment uncheckedFragment = (LeavePlaylistDialogFragment) this;
            uncheckedFragment.viewModelFactory = (DialogDependencies) ((UiComponent) component).provider12.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one makes no re-attach check.
        initContextWrapper();
        if (!injected) {
            injected = true;
            LeavePlaylistFragmentComponent component = (LeavePlaylistFragmentComponent) generatedComponent();
            LeavePlaylistDialogFragment uncheckedFragment = (LeavePlaylistDialogFragment) this;
            uncheckedFragment.viewModelFactory = (DialogDependencies) ((UiComponent) component).provider12.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt-aware context built from this fragment instead of the plain
        // host context.
        return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can create the view models it knows and hands the
        // rest to that factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix flag is set. With the flag set, a wrapper
        // cached from an earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper, so the flag below reflects the context seen
            // at first attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
