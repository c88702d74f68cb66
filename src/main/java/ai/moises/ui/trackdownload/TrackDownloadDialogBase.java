package ai.moises.ui.trackdownload;

import Qb.j_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ai.moises.ui.basedialogfragment.BaseDialogFragment;
import kb.q_2;
import app.inappmessaging.l;

/**
 * Base for the download dialog. It holds one lazily built component manager, a context wrapper
 * built once, and a once-only injection flag.
 */
public abstract class TrackDownloadDialogBase extends BaseDialogFragment
    implements Sb.b_2
 {

    public final Object componentLock = new Object();
    public j_2 contextWrapper;
    public volatile Qb.f componentManager;
    public boolean contextChecked;
    public boolean injected;

    public TrackDownloadDialogBase() {
        injected = false;
    }

    @Override
    public final void E(Activity activity) {
        O = true;
        // valid holds on the first attach, or when the existing wrapper traces back to this same
        // activity. A different activity fails the check.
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
        // This flag keeps the component lookup to once per instance, whichever attach path runs
        // first.
        if(!injected) {
            injected = true;
            DownloadDialogComponent component = (DownloadDialogComponent)b();
            TrackDownloadDialogFragment fragment = (TrackDownloadDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            DownloadDialogComponent component = (DownloadDialogComponent)b();
            TrackDownloadDialogFragment fragment = (TrackDownloadDialogFragment) this;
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
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // recheck inside stops two threads each creating a manager.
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
        // Returns null only while there is no host context and the flag is still false. Otherwise
        // the wrapper is built first.
        if(super.o() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
}
