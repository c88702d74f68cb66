package ai.moises.ui.recorder;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;
import ai.moises.ui.RecorderViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

/**
 * Base for the recorder fragment. It builds its component lazily and sets recorderViewModel once,
 * on whichever attach path runs first.
 */
public abstract class RecorderFragmentBase extends EdgeToEdgeFragment implements Sb.b_2 {
    public Qb.j_2 contextWrapper;
    public boolean isHiltContext;
    public volatile Qb.f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        boolean z;
        O = true;
        Qb.j_2 hcw = this.contextWrapper;
        if (hcw == null || Qb.f.c(hcw) == activity) {
            z = true;
        } else {
            z = false;
        }
        // Fails when the fragment is attached again to an activity other than the one its existing
        // context wrapper was built on.
        n7.l.h(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The injected flag stops the provider from being asked twice when both attach paths run.
        if (!this.injected) {
            this.injected = true;
            RecorderFragmentComponent component = (RecorderFragmentComponent) b();
            ((RecorderFragment) this).recorderViewModel =
                    (RecorderViewModel) ((UiComponent) component).recorderViewModelProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            RecorderFragmentComponent component = (RecorderFragmentComponent) b();
            ((RecorderFragment) this).recorderViewModel =
                    (RecorderViewModel) ((UiComponent) component).recorderViewModelProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater result = super.L(savedInstanceState);
        // Views inflated through this inflater see the wrapping context.
        return result.cloneInContext(new Qb.j_2(result, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking with a volatile field, so only one component manager is ever
        // stored.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new Qb.f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final w0 getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call builds the wrapper; isHiltContext is fixed from the base context at that
     * moment.
     */
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new Qb.j_2(super.o(), this);
            this.isHiltContext = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null only when there is no base context and none was seen at inject time.
        if (super.o() == null && !this.isHiltContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }
}
