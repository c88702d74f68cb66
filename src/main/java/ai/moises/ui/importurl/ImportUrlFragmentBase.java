package ai.moises.ui.importurl;

import ai.moises.ui.UiComponent;
import ai.moises.ui.common.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

public abstract class ImportUrlFragmentBase extends EdgeToEdgeFragment implements Sb.b_2 {

    // Generated Hilt component fields
    public volatile Qb.f componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public Qb.j_2 componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        Qb.j_2 wrapper = componentContext;
        // An existing wrapper must belong to this same activity; attaching again to a different
        // one fails with the message below.
        l.h(wrapper == null || Qb.f.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach paths reach this block; the flag makes the factory assignment happen only
        // once.
        if (!injected) {
            injected = true;
            ImportUrlEntryPoint entryPoint = (ImportUrlEntryPoint) b();
            ImportURLFragment fragmentImpl = (ImportURLFragment) this;
            fragmentImpl.viewModelFactory = ((UiComponent) entryPoint).importUrlViewModelFactoryProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ImportUrlEntryPoint entryPoint = (ImportUrlEntryPoint) b();
            ImportURLFragment fragmentImpl = (ImportURLFragment) this;
            fragmentImpl.viewModelFactory = ((UiComponent) entryPoint).importUrlViewModelFactoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new Qb.j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked: the volatile field lets readers skip the lock once set, and the lock
        // ensures only one Qb.f is created.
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
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return L2.c_2.m(this, factory);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context superContext = super.o();
            componentContext = new Qb.j_2(superContext, this);
            // Computed once, from the base context present when the wrapper was first built.
            disableGetContextFix = q_2.C(super.o());
        }
    }

    @Override
    public final Context o() {
        // With no base context and the flag off, null is returned and no wrapper is built.
        if (super.o() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
