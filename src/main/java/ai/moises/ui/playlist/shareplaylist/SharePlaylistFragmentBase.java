package ai.moises.ui.playlist.shareplaylist;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

/**
 * Hilt-style base for the share sheet. It wraps the context and injects at most once.
 */
public abstract class SharePlaylistFragmentBase extends BaseBottomSheetDialogFragment implements Sb.b_2 {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Qb.j_2 contextWrapper;
    public volatile Qb.f componentManager;

    @Override
    public final void E(Activity context) {
        O = true;
        Qb.j_2 contextWrapper = this.contextWrapper;
        // On the first attach contextWrapper is null, so this passes. Afterwards it passes only
        // for the Activity the wrapper was built on.
        n7.l.h(contextWrapper == null || Qb.f.c(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // The flag is shared with F, so injection runs once even when both attach paths run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SharePlaylistFragmentInjector injector = (SharePlaylistFragmentInjector) b();
        SharePlaylistFragment fragment = (SharePlaylistFragment) this;
        // A null component throws NullPointerException at this call.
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
        SharePlaylistFragmentInjector injector = (SharePlaylistFragmentInjector) b();
        SharePlaylistFragment fragment = (SharePlaylistFragment) this;
        injector.getClass();
    }

    /**
     * The volatile read plus the synchronized recheck guarantee exactly one Qb.f per fragment.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new Qb.f(this);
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
        // Returns null only with no host context and contextInjected false.
        if (super.o() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // This is set once and never replaced, even if the host context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new Qb.j_2(super.o(), this);
            this.contextInjected = q_2.C(super.o());
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Each inflation clones with a new wrapper around this inflater.
        return inflater.cloneInContext(new Qb.j_2(inflater, this));
    }
}
