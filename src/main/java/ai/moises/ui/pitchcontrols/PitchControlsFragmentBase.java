package ai.moises.ui.pitchcontrols;

import Qb.j_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Shared base for the pitch controls fragment. Both attach entry points resolve the component at
 * most once.
 */
public abstract class PitchControlsFragmentBase extends y1.c_2 implements Sb.b_2 {

    public j_2 contextWrapper;

    public boolean contextWrapperSet;

    public volatile Qb.f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 contextWrapper = this.contextWrapper;
        // True on the first attach, when there is no wrapper, or when the existing wrapper maps
        // back to the same activity.
        l.h(
                contextWrapper == null || Qb.f.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PitchControlsComponent component = (PitchControlsComponent) b();
            PitchControlsFragment fragment = (PitchControlsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        // injected is shared with E, so the lookup runs for whichever attach path arrives first.
        if (!injected) {
            injected = true;
            PitchControlsComponent component = (PitchControlsComponent) b();
            PitchControlsFragment fragment = (PitchControlsFragment) this;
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
        // Returns null until a wrapper can exist. After contextWrapperSet becomes true, the
        // wrapper is returned even when super.o() is null.
        if (super.o() == null && !contextWrapperSet) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Returns a clone bound to a j_2 built from this fragment rather than the parent inflater.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // volatile together with the lock makes sure exactly one componentManager is built and
        // safely published.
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
