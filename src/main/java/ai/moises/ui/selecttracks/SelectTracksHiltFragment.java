/*
 * Hilt base class for SelectTracksFragment. It lazily builds a FragmentComponentManager, wraps the
 * fragment's context and each layout inflater with Hilt context wrappers, and injects
 * SelectTracksDependency on first attach. Both onAttach overloads build the context wrapper before
 * later getContext calls read it. The injected flag keeps injection to one time even if both
 * overloads run. View-model creation is routed through Hilt's default fragment factory.
 */
package ai.moises.ui.selecttracks;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.SelectTracksDependency;
import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SelectTracksHiltFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily under componentManagerLock; volatile so the double-checked read in
     * generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Built only once; later calls keep the same wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, so this returns null unless the flag is true,
        // in which case the kept wrapper is still returned.
        if (super.getContext() != null || this.disableGetContext) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterL = super.onGetLayoutInflater(bundle);
        // Each inflater gets a fresh Hilt wrapper built around that inflater, not the cached
        // contextWrapper.
        return inflaterL.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterL, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean attachedToSameActivity;
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        // A first attach has no wrapper and passes; a later attach must reach the same activity
        // through the wrapper, or checkState throws.
        if (hiltContextWrapper != null && FragmentComponentManager.findActivity(hiltContextWrapper) != activity) {
            attachedToSameActivity = false;
        } else {
            attachedToSameActivity = true;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag stops the other onAttach overload from injecting again; the cast means this
        // base only works as a SelectTracksFragment.
        if (!this.injected) {
            this.injected = true;
            SelectTracksComponent component = (SelectTracksComponent) generatedComponent();
            ((SelectTracksFragment) this).selectTracksDependency = (SelectTracksDependency) ((UiComponent) component).provider25.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload does the same setup but skips the same-activity check.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SelectTracksComponent component = (SelectTracksComponent) generatedComponent();
            ((SelectTracksFragment) this).selectTracksDependency = (SelectTracksDependency) ((UiComponent) component).provider25.get();
        }
    }
}
