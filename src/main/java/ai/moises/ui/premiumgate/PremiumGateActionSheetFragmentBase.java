package ai.moises.ui.premiumgate;

import Qb.f;
import Qb.j_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Hilt-style base for the action sheet. It wraps the context and injects once.
 */
public abstract class PremiumGateActionSheetFragmentBase extends y1.c_2 implements Sb.b_2 {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j_2 contextWrapper;
    public volatile f componentManager;

    @Override
    public final void E(Activity context) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // This passes on the first attach, when there is no wrapper. Later it passes only for the
        // Activity the wrapper holds.
        l.h(contextWrapper == null || f.c(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // E and F share this flag, so only the first of them to run injects.
        if (this.injected) {
            return;
        }
        this.injected = true;
        PremiumGateActionSheetFragmentInjector injector = (PremiumGateActionSheetFragmentInjector) b();
        PremiumGateActionSheetFragment fragment = (PremiumGateActionSheetFragment) this;
        // A null component throws NullPointerException here.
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
        PremiumGateActionSheetFragmentInjector injector = (PremiumGateActionSheetFragmentInjector) b();
        PremiumGateActionSheetFragment fragment = (PremiumGateActionSheetFragment) this;
        injector.getClass();
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field. At most one f is ever built.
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
        // Returns null only when there is no host context and contextInjected is false.
        if (super.o() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // Built on first use and kept afterwards, even if super.o() later differs.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.contextInjected = q_2.C(super.o());
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Each call clones the inflater around a new wrapper.
        return inflater.cloneInContext(new j_2(inflater, this));
    }
}
