package ai.moises.ui.invitedenied;

import Qb.j_2;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

public abstract class InviteDeniedFragmentBase extends AdaptiveFullScreenDialogFragment implements Sb.b_2 {
    // Generated Hilt component fields
    public volatile Qb.f componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 wrapper = componentContext;
        // If a wrapper already exists, it must have been built for this same activity, or the
        // check fails with the message below.
        l.h(wrapper == null || Qb.f.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Reached from both attach methods; the flag keeps the factory from being assigned twice.
        if (!injected) {
            injected = true;
            InviteDeniedEntryPoint entryPoint = (InviteDeniedEntryPoint) b();
            // The cast assumes the concrete class is InviteDeniedFragment or a subclass; otherwise
            // it throws ClassCastException.
            InviteDeniedFragment fragmentImpl = (InviteDeniedFragment) this;
            fragmentImpl.viewModelFactory = ((UiComponent) entryPoint).inviteDeniedViewModelFactoryProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            InviteDeniedEntryPoint entryPoint = (InviteDeniedEntryPoint) b();
            InviteDeniedFragment fragmentImpl = (InviteDeniedFragment) this;
            fragmentImpl.viewModelFactory = ((UiComponent) entryPoint).inviteDeniedViewModelFactoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking: the volatile read avoids the lock after setup, and the lock
        // keeps creation to one Qb.f.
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
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return L2.c_2.m(this, factory);
    }

    @Override
    public final Context o() {
        // Null is returned when there is no base context and the flag is false; otherwise the
        // wrapper is built lazily.
        if (super.o() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context superContext = super.o();
            componentContext = new j_2(superContext, this);
            // Read only on first build, from the base context at that moment.
            disableGetContextFix = q_2.C(super.o());
        }
    }
}
