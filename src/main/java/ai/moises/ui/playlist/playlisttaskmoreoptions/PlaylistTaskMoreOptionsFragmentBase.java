package ai.moises.ui.playlist.playlisttaskmoreoptions;

import Qb.f;
import Qb.j_2;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Hilt-style base. It wraps the fragment context and runs injection once per instance.
 */
public abstract class PlaylistTaskMoreOptionsFragmentBase extends BaseBottomSheetDialogFragment implements Sb.b_2 {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j_2 contextWrapper;
    public volatile f componentManager;

    @Override
    public final void E(Activity context) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // This holds on the first attach, while contextWrapper is still null. Later it holds only
        // if the wrapper was built on this same Activity.
        l.h(contextWrapper == null || f.c(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both attach paths share this flag, so only the first one to run injects.
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlaylistTaskMoreOptionsFragmentInjector injector = (PlaylistTaskMoreOptionsFragmentInjector) b();
        PlaylistTaskMoreOptionsFragment fragment = (PlaylistTaskMoreOptionsFragment) this;
        // getClass() makes a null component fail here with NullPointerException.
        injector.getClass();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlaylistTaskMoreOptionsFragmentInjector injector = (PlaylistTaskMoreOptionsFragmentInjector) b();
        PlaylistTaskMoreOptionsFragment fragment = (PlaylistTaskMoreOptionsFragment) this;
        injector.getClass();
    }

    /**
     * Double-checked locking. Because componentManager is volatile, the unlocked read sees a fully
     * built instance, and only one is ever created.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final w0 getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // This returns null only when there is no host context and no wrapper was injected.
        // Otherwise it always returns the wrapper.
        if (super.o() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // The wrapper is built once. Later calls keep it even if super.o() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.contextInjected = q_2.C(super.o());
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Each call clones the inflater around a fresh j_2 built on that inflater and this
        // fragment.
        return inflater.cloneInContext(new j_2(inflater, this));
    }
}
