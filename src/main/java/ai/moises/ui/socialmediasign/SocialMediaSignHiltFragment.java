package ai.moises.ui.socialmediasign;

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
 * Base for SocialMediaSignFragment. It builds its component lazily and wraps the context.
 * Injection runs at most once.
 */
public abstract class SocialMediaSignHiltFragment extends EdgeToEdgeFragment implements b_2 {
    public volatile f componentManager;
    public j_2 contextWrapper;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field. Only one f is ever assigned, and readers see
        // it fully built.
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
        // Runs only once, so disableGetContext reflects the first context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.disableGetContext = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null when there is no base context and disableGetContext is unset.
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
        // A fresh j_2 wraps each inflater. It does not reuse contextWrapper.
        return inflaterL.cloneInContext(new j_2(inflaterL, this));
    }

    @Override
    public final void E(Activity activity) {
        boolean attachedToSameActivity;
        this.O = true;
        j_2 hiltContextWrapper = this.contextWrapper;
        // A first attach has no wrapper, so it passes. Later attaches must match the wrapper's f.c
        // value.
        if (hiltContextWrapper != null && f.c(hiltContextWrapper) != activity) {
            attachedToSameActivity = false;
        } else {
            attachedToSameActivity = true;
        }
        l.h(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guards against injecting again when both attach paths run.
        if (!this.injected) {
            this.injected = true;
            SocialMediaSignComponent component = (SocialMediaSignComponent) b();
            // Assigns no fields. The casts fail for any subclass other than
            // SocialMediaSignFragment, and getClass only dereferences the component.
            SocialMediaSignFragment fragment = (SocialMediaSignFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SocialMediaSignComponent component = (SocialMediaSignComponent) b();
            SocialMediaSignFragment fragment = (SocialMediaSignFragment) this;
            component.getClass();
        }
    }
}
