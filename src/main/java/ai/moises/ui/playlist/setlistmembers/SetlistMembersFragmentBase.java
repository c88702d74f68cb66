package ai.moises.ui.playlist.setlistmembers;

import Qb.f;
import Qb.j_2;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Hilt-style base. It wraps the fragment context and injects once per instance.
 */
public abstract class SetlistMembersFragmentBase extends BaseFullScreenFragment implements Sb.b_2 {
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j_2 contextWrapper;
    public volatile f componentManager;

    @Override
    public final void E(Activity context) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // This passes on the first attach, when there is no wrapper yet. Later it passes only if
        // the existing wrapper was built on this Activity.
        l.h(contextWrapper == null || f.c(contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // E and F share this flag, so whichever runs first does the injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SetlistMembersFragmentInjector injector = (SetlistMembersFragmentInjector) b();
        SetlistMembersFragment fragment = (SetlistMembersFragment) this;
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
        SetlistMembersFragmentInjector injector = (SetlistMembersFragmentInjector) b();
        SetlistMembersFragment fragment = (SetlistMembersFragment) this;
        injector.getClass();
    }

    /**
     * Lazily creates one component manager. The volatile field plus the lock stop two threads from
     * each building one.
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
        // null only before any host context exists and while contextInjected is false.
        if (super.o() == null && !this.contextInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // First call wins. The wrapper is never rebuilt for a later super.o().
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.contextInjected = q_2.C(super.o());
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // A new wrapper is made on every call rather than reusing contextWrapper.
        return inflater.cloneInContext(new j_2(inflater, this));
    }
}
