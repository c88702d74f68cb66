package ai.moises.ui.mixexport;

import Qb.j_2;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

public abstract class MixExportBaseFragment extends BaseBottomSheetDialogFragment implements Sb.b_2 {
    public j_2 contextWrapper;
    public boolean hasBaseContext;
    public volatile Qb.f componentManager;
    public final Object componentLock = new Object();
    public boolean isInjected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 hiltContextWrapper = contextWrapper;
        // Holds on first attach, or when the existing wrapper's context is this same activity.
        l.h(hiltContextWrapper == null || Qb.f.c(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Inject once; the component exposes nothing to inject here
        if (!isInjected) {
            isInjected = true;
            MixExportComponentMarker componentMarker = (MixExportComponentMarker) b();
            MixExportDialogFragment injectedFragment = (MixExportDialogFragment) this;
            componentMarker.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!isInjected) {
            isInjected = true;
            MixExportComponentMarker componentMarker = (MixExportComponentMarker) b();
            MixExportDialogFragment injectedFragment = (MixExportDialogFragment) this;
            componentMarker.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Every inflater handed out is wrapped together with this fragment.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so only one component manager is ever
        // created.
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
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Returns null only when there is no base context and hasBaseContext is false.
        if (super.o() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper and hasBaseContext value.
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.o(), this);
            hasBaseContext = q_2.C(super.o());
        }
    }
}
