package ai.moises.ui.trackeffect;

import Qb.j_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ai.moises.ui.effectscontainer.EffectsContainerFragment;
import kb.q_2;
import app.inappmessaging.l;

/**
 * Base for the track effects fragment. It follows the same once-only rules for the component, the
 * wrapper and the injection as the effect dialogs.
 */
public abstract class TrackEffectsFragmentBase extends EffectsContainerFragment implements Sb.b_2 {

    public final Object componentLock;
    public j_2 contextWrapper;
    public volatile Qb.f componentManager;
    public boolean contextChecked;
    public boolean injected;

    public TrackEffectsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void E(Activity activity) {
        O = true;
        // flag starts true and is cleared only when a wrapper exists and traces to a different
        // activity.
        boolean flag = true;
        if(contextWrapper != null && Qb.f.c(contextWrapper) != activity) {
        flag = false;
    }
        l.h(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected is set before the lookup, so a reentrant attach during the lookup does not
        // repeat it.
        if(!injected) {
            injected = true;
            TrackEffectsComponent component = (TrackEffectsComponent)b();
            TrackEffectsFragment fragment = (TrackEffectsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            TrackEffectsComponent component = (TrackEffectsComponent)b();
            TrackEffectsFragment fragment = (TrackEffectsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater layoutinflater;
        layoutinflater = super.L(bundle);
        // Each inflater is cloned with a new wrapper around it and this fragment, so layouts
        // inflate against that wrapper.
        return layoutinflater.cloneInContext(new j_2(layoutinflater, this));
    }

    @Override
    public final Object b() {
        // The volatile field plus a recheck under componentLock keep one manager per fragment
        // across threads.
        if(componentManager == null) {
            Object obj;
            obj = componentLock;
            synchronized (obj) {
                if(componentManager == null) {
                    componentManager = new Qb.f(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = new j_2(super.o(), this);
            contextChecked = q_2.C(super.o());
            return;
        } else {
            return;
        }
    }

    @Override
    public final Context o() {
        // Returns null only when there is no host context and no earlier positive check.
        if(super.o() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }


}
