package ai.moises.ui.playlist.addsongtoplaylist;

import Qb.j_2;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

/**
 * Shared base for the add-to-playlist bottom sheet. Attach and component lookup follow the same
 * rules as the other fragment bases.
 */
public abstract class AddSongToPlaylistFragmentBase extends BaseBottomSheetDialogFragment implements Sb.b_2 {

    public j_2 contextWrapper;

    public boolean contextWrapperSet;

    public volatile Qb.f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // Holds when no wrapper exists yet, or when the current wrapper maps back to this
        // activity.
        n7.l.h(
                contextWrapper == null || Qb.f.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // injected is shared with F, so the lookup happens once whichever entry point runs first.
        if (!injected) {
            injected = true;
            AddSongToPlaylistComponent component = (AddSongToPlaylistComponent) b();
            AddSongToPlaylistFragment fragment = (AddSongToPlaylistFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AddSongToPlaylistComponent component = (AddSongToPlaylistComponent) b();
            AddSongToPlaylistFragment fragment = (AddSongToPlaylistFragment) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.o(), this);
            contextWrapperSet = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null before a wrapper can exist. Once contextWrapperSet is true, the wrapper
        // keeps being returned even if super.o() becomes null.
        if (super.o() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Callers receive a clone tied to a j_2 around this fragment.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The volatile field and lock let the fast path skip locking while still creating only one
        // instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new Qb.f(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L2.c_2
                .m(this, super.getDefaultViewModelProviderFactory());
    }
}
