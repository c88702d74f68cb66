package ai.moises.ui.selecttracks;

import ai.moises.ui.SelectTracksDependency;
import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import L2.c_2;
import Qb.f;
import Qb.j_2;
import Sb.b_2;
import kb.q_2;
import app.inappmessaging.l;

/**
 * Base for SelectTracksFragment. It builds its component lazily and attaches a context wrapper.
 * Injection runs once, from whichever attach path comes first.
 */
public abstract class SelectTracksHiltFragment extends EdgeToEdgeFragment implements b_2 {
    public volatile f componentManager;
    public j_2 contextWrapper;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees a fully built f. The lock ensures only one f is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Runs only once per instance. disableGetContext is therefore fixed by the first
            // context seen.
            this.contextWrapper = new j_2(super.o(), this);
            this.disableGetContext = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns the wrapper while a base context exists, or once disableGetContext has been set.
        // Otherwise it returns null.
        if (super.o() != null || this.disableGetContext) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final w0 getDefaultViewModelProviderFactory() {
        return c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflaterL = super.L(bundle);
        // Each call wraps a new j_2 around this inflater. It does not reuse contextWrapper.
        return inflaterL.cloneInContext(new j_2(inflaterL, this));
    }

    @Override
    public final void E(Activity activity) {
        boolean attachedToSameActivity;
        this.O = true;
        j_2 hiltContextWrapper = this.contextWrapper;
        // A first attach has no wrapper yet, so it always passes. Later attaches must match the
        // wrapper's f.c value.
        if (hiltContextWrapper != null && f.c(hiltContextWrapper) != activity) {
            attachedToSameActivity = false;
        } else {
            attachedToSameActivity = true;
        }
        l.h(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach paths can run. The flag keeps injection to at most once per instance.
        if (!this.injected) {
            this.injected = true;
            // The cast assumes the concrete class is SelectTracksFragment. Any other subclass
            // throws ClassCastException here.
            SelectTracksComponent component = (SelectTracksComponent) b();
            ((SelectTracksFragment) this).selectTracksDependency = (SelectTracksDependency) ((UiComponent) component).selectTracksDependencyProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SelectTracksComponent component = (SelectTracksComponent) b();
            ((SelectTracksFragment) this).selectTracksDependency = (SelectTracksDependency) ((UiComponent) component).selectTracksDependencyProvider.get();
        }
    }
}
