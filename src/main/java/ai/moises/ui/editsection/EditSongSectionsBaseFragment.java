/*
 * Base fragment that binds the full-screen fragment to a Hilt component. It lazily creates a
 * FragmentComponentManager and wraps the host context for getContext and layout inflation. Default
 * view models come from Hilt's fragment factory. On the first onAttach it fetches the component
 * and stores a presenter in the subclass's mixerHostViewModelFactory field, so that field is set
 * before later lifecycle steps read it. The cached wrapper ties the instance to one activity.
 */
package ai.moises.ui.editsection;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.EditSongSectionsPresenter;
import ai.moises.ui.UiComponent;
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class EditSongSectionsBaseFragment extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the existing wrapper belongs to another activity,
        // because the cached contextWrapper cannot follow a new host.
        Preconditions.checkState(
                (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeContextWrapper();
        // The flag makes the injection happen once, whichever onAttach overload runs first.
        if (!this.injected) {
            this.injected = true;
            // The component is cast to UiComponent, whose provider6 supplies the presenter. The
            // cast to EditSongSectionsFragment means this class only works as that fragment's
            // superclass, and any other subclass throws ClassCastException.
            EditSectionsEntryPoint entryPoint = (EditSectionsEntryPoint) generatedComponent();
            ((EditSongSectionsFragment)((Object)this)).mixerHostViewModelFactory = (EditSongSectionsPresenter) ((UiComponent)entryPoint).provider6.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the activity check that the Activity overload performs, but it sets
        // up the wrapper and injects in the same way.
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditSectionsEntryPoint entryPoint = (EditSectionsEntryPoint) generatedComponent();
            ((EditSongSectionsFragment)((Object)this)).mixerHostViewModelFactory = (EditSongSectionsPresenter) ((UiComponent)entryPoint).provider6.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check stops a second manager from being created.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    @Override
    public final Context getContext() {
        // Gives null only before a host context exists, unless the get-context fix is disabled;
        // otherwise it gives the cached wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    public final void initializeContextWrapper() {
        // The wrapper and the flag are fixed at the first call and reused for the rest of the
        // fragment's life.
        if (contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
