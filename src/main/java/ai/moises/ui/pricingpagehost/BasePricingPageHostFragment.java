package ai.moises.ui.pricingpagehost;

import Qb.f;
import Qb.j_2;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Base for the pricing page host fragment. It builds its component lazily and injects once,
 * whichever attach path runs first.
 */
public abstract class BasePricingPageHostFragment extends BaseFullScreenFragment implements Sb.b_2 {
    public j_2 contextWrapper;
    public boolean isHiltContext;
    public volatile f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        boolean z;
        O = true;
        j_2 hcw = this.contextWrapper;
        if (hcw == null || f.c(hcw) == activity) {
            z = true;
        } else {
            z = false;
        }
        // Fails when the fragment is attached again to an activity other than the one its existing
        // context wrapper was built on.
        l.h(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject into this fragment.
            PricingPageHostComponent component = (PricingPageHostComponent) b();
            PricingPageHostFragment fragment = (PricingPageHostFragment) this;
            // Throws if the component is null, so a missing component shows up at attach time.
            component.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            PricingPageHostComponent component = (PricingPageHostComponent) b();
            PricingPageHostFragment fragment = (PricingPageHostFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater result = super.L(savedInstanceState);
        // Views inflated through this inflater see the wrapping context, not the plain one.
        return result.cloneInContext(new j_2(result, this));
    }

    /**
     * Double-checked locking with a volatile field, so concurrent callers share one component
     * manager.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final w0 getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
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

    /**
     * Only the first call builds the wrapper; isHiltContext is fixed from the base context at that
     * moment.
     */
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.isHiltContext = q_2.C(super.o());
        }
    }
}
