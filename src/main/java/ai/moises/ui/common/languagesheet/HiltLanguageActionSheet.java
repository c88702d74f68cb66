package ai.moises.ui.common.languagesheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Base of LanguageActionSheetFragment. It builds a wrapped context and runs injection once when
 * attached.
 */
public abstract class HiltLanguageActionSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public j_2 contextWrapper;
    public boolean disableContextWrapper;
    public volatile f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        this.O = true;
        j_2 hiltContextWrapper = this.contextWrapper;
        // Attaching to a different activity than the one the existing wrapper was built for fails
        // with this message.
        l.h(hiltContextWrapper == null || f.c(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag makes injection run only once, even though both attach callbacks reach
        // this point.
        if (!this.injected) {
            this.injected = true;
            LanguageSheetInjector injector = (LanguageSheetInjector) b();
            LanguageActionSheetFragment fragment = (LanguageActionSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            LanguageSheetInjector injector = (LanguageSheetInjector) b();
            LanguageActionSheetFragment fragment = (LanguageActionSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater L = super.L(bundle);
        // The inflater returned is a clone bound to a new j_2 built from the base inflater and
        // this fragment.
        return L.cloneInContext(new j_2(L, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field shows other threads a fully built instance,
        // and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // With no base context this returns null unless disableContextWrapper is set.
        if (super.o() == null && !this.disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Built only once, so later calls keep the first wrapper and flag even if the base context
     * changes.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.o(), this);
            this.disableContextWrapper = q_2.C(super.o());
        }
    }
}
