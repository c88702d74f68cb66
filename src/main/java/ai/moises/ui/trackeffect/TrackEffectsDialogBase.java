package ai.moises.ui.trackeffect;

import Qb.j_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;
import kb.q_2;
import app.inappmessaging.l;

/**
 * Bottom-sheet base for the track effects dialog. The component, the context wrapper and the
 * injection each happen at most once per instance.
 */
public abstract class TrackEffectsDialogBase extends BaseBottomSheetDialogFragment
    implements Sb.b_2
 {

    public final Object componentLock = new Object();
    public j_2 contextWrapper;
    public volatile Qb.f componentManager;
    public boolean contextChecked;
    public boolean injected;

    public TrackEffectsDialogBase() {
        injected = false;
    }

    @Override
    public final void E(Activity activity) {
        O = true;
        // Attach is accepted when no wrapper exists yet, or when the wrapper's activity matches
        // the one now attaching.
        boolean valid = false;
        j_2 hiltContextWrapper = contextWrapper;
        if(hiltContextWrapper == null) {
            valid = true;
        } else {
            if(Qb.f.c(hiltContextWrapper) == activity) {
                valid = true;
            }
        }

        l.h(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            TrackEffectsDialogComponent component = (TrackEffectsDialogComponent)b();
            TrackEffectsDialogFragment fragment = (TrackEffectsDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        // Whichever of the two attach methods runs first does the lookup. The other sees injected
        // already set and skips it.
        if(!injected) {
            injected = true;
            TrackEffectsDialogComponent component = (TrackEffectsDialogComponent)b();
            TrackEffectsDialogFragment fragment = (TrackEffectsDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater layoutinflater;
        layoutinflater = super.L(bundle);
        return layoutinflater.cloneInContext(new j_2(layoutinflater, this));
    }

    @Override
    public final Object b() {
        // The second null check under the lock keeps creation to one manager when threads race
        // past the first check.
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

    @Override
    public final Context o() {
        if(super.o() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final void ensureContextWrapper() {
        // Once set, the wrapper is kept for the life of the instance, even if a later host context
        // differs.
        if(contextWrapper == null) {
            contextWrapper = new j_2(super.o(), this);
            contextChecked = q_2.C(super.o());
            return;
        } else {
            return;
        }
    }
}
