/*
 * Makes a bottom-sheet dialog fragment get its dependency component through a
 * FragmentComponentManager and hand out a wrapped context. The component manager is created lazily
 * on first use. The context wrapper is built on the first attach or getContext call, and both
 * attach overloads run the same one-time injection step. getContext returns the stored wrapper,
 * while the layout inflater and the default ViewModel factory wrap their super results with this
 * fragment.
 */
package ai.moises.ui.mixexport;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class MixExportBaseFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the framework context is gone.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully assigned manager;
     * creation itself is guarded by componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the cast-and-lookup step so it runs once per fragment instance, even if both onAttach
     * overloads are called.
     */
    public boolean isInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = contextWrapper;
        // The first attach, with no wrapper yet, always passes; a later attach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Inject once; the component exposes nothing to inject here
        if (!isInjected) {
            isInjected = true;
            // The component must implement MixExportComponentMarker and this fragment must be a
            // MixExportDialogFragment, or these casts throw ClassCastException.
            MixExportComponentMarker componentMarker = (MixExportComponentMarker) generatedComponent();
            MixExportDialogFragment injectedFragment = (MixExportDialogFragment) this;
            componentMarker.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            MixExportComponentMarker componentMarker = (MixExportComponentMarker) generatedComponent();
            MixExportDialogFragment injectedFragment = (MixExportDialogFragment) this;
            componentMarker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped for this fragment, so views inflated through
        // it get that wrapper rather than the plain base context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach or after detach, unless hasBaseContext is set, in which case
        // the wrapper built earlier is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Builds the wrapper once; later calls keep the first wrapper even if the base context
        // changes, which is why onAttach rejects a different activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
