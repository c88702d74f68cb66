package ai.moises.ui.passwordvalidation;

import Qb.j_2;

import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Shared base for the password dialog. Both attach entry points below run the component lookup
 * once, guarded by injected.
 */
public abstract class PasswordValidationFragmentBase extends ThemedDialogFragment implements Sb.b_2 {

    public j_2 contextWrapper;

    public boolean contextWrapperSet;

    public volatile Qb.f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet or the existing wrapper maps back to this same
        // activity.
        l.h(
                contextWrapper == null || Qb.f.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // injected is shared with F, so whichever entry point runs first does the lookup and the
        // other skips it.
        if (!injected) {
            injected = true;
            PasswordValidationComponent component = (PasswordValidationComponent) b();
            PasswordValidationDialogFragment fragment = (PasswordValidationDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PasswordValidationComponent component = (PasswordValidationComponent) b();
            PasswordValidationDialogFragment fragment = (PasswordValidationDialogFragment) this;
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
        // Returns null only while no wrapper can exist. Once contextWrapperSet is true, the
        // wrapper is returned even if super.o() is null.
        if (super.o() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        // Callers get a clone whose context is a j_2 around this fragment, not the parent
        // inflater.
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. Because componentManager is volatile, other threads see a fully
        // built instance and only one is ever created.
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
