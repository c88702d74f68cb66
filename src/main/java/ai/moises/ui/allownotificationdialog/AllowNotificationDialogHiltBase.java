package ai.moises.ui.allownotificationdialog;

import Qb.f;
import Qb.j_2;

import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

public abstract class AllowNotificationDialogHiltBase extends ThemedDialogFragment
        implements Sb.b_2 {

    /**
     * Volatile, together with the second null check under componentLock, means only one f is ever
     * created per fragment, even if b() is called concurrently.
     */
    public volatile f componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by F and E so that the injection block runs once, whichever attach path comes first.
     */
    public boolean injected = false;
    public j_2 contextWrapper;
    public boolean contextFixDisabled;

    @Override
    public final void F(Context context) {
        super.F(context);
        initializeContext();
        if (!injected) {
            injected = true;
            AllowNotificationDialogComponent component = ((AllowNotificationDialogComponent) b());
            AllowNotificationDialogFragment dialogFragment = (AllowNotificationDialogFragment) this;
            // getClass() throws NullPointerException if b() returned null.
            component.getClass();
        }
    }

    @Override
    public final void E(Activity activity) {
        this.O = true;
        // Passes before the first wrap, or when the existing wrapper's f.c result is this same
        // activity.
        l.h(
                contextWrapper == null || f.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            AllowNotificationDialogComponent component = ((AllowNotificationDialogComponent) b());
            AllowNotificationDialogFragment dialogFragment = (AllowNotificationDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Views inflated by this fragment use a clone of the inflater bound to a j_2 built from
        // it.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L2.c_2.m(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once; later calls keep the first wrapper and the first contextFixDisabled value.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.o(), this);
            contextFixDisabled = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // contextFixDisabled is set only together with the wrapper. When it is true, the wrapper
        // already exists and is returned even after the base context is gone.
        if (super.o() == null && !contextFixDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }
}
