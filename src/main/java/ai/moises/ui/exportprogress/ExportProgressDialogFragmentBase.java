package ai.moises.ui.exportprogress;

import Qb.f;
import Qb.j_2;

import ai.moises.ui.basedialogfragment.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Every instance must be an ExportProgressDialogFragment, because both onAttach overloads cast
 * this to that type.
 */
public abstract class ExportProgressDialogFragmentBase extends BaseDialogFragment implements Sb.b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFallback;
    public volatile f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final w0 getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z10;
        this.O = true;
        j_2 contextWrapper = this.componentContext;
        // z10 is false only when an earlier attach wrapped a different activity, which is the case
        // the message warns about.
        if (contextWrapper != null && f.c(contextWrapper) != activity) {
            z10 = false;
        } else {
            z10 = true;
        }
        l.h(z10, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Member injection runs only once
        if (!this.injected) {
            this.injected = true;
            ExportProgressCallbacks callbacks = (ExportProgressCallbacks) b();
            ExportProgressDialogFragment exportProgressDialogFragment = (ExportProgressDialogFragment) this;
            // Throws if b() returned null, so the component must exist before injection completes.
            callbacks.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. componentManager is volatile, so a second thread never sees a
        // partly built manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    public final void injectIfNeeded() {
        // The wrapper is built only once, and later calls keep the first one.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.getContext(), this);
            this.disableGetContextFallback = q_2.C(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and the fallback was not disabled
        // when the wrapper was built.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        // Shares the injected flag with the Activity overload, so injection happens on whichever
        // attach runs first.
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ExportProgressCallbacks callbacks = (ExportProgressCallbacks) b();
            ExportProgressDialogFragment exportProgressDialogFragment = (ExportProgressDialogFragment) this;
            callbacks.getClass();
        }
    }
}
