package ai.moises.ui.sectionlabelsuggestion;

import Qb.f;
import Qb.j_2;

import Sb.b_2;

import ai.moises.ui.SectionLabelSuggestionHelper;
import ai.moises.ui.UiComponent;
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Base for SectionLabelSuggestionFragment only; unlike the other bases, its injection assigns a
 * real member.
 */
public abstract class SectionLabelSuggestionFragmentBase extends BaseBottomSheetDialogFragment implements b_2 {
    public final Object componentManagerLock = new Object();

    public boolean contextDisabledAtAttach;

    public volatile f componentManager;
    public j_2 componentContext;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 contextWrapper = componentContext;
        // Passes only while no wrapper exists yet or the existing one wraps this activity, so
        // reattaching to a different activity is flagged.
        l.h(contextWrapper == null || f.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Whichever attach overload runs first assigns sectionLabelSuggestionViewModelFactory; the
        // flag stops the second from assigning it again.
        if (!this.injected) {
            injected = true;
            // The component from b() must also be a UiComponent, because the provider is reached
            // through that cast.
            SectionLabelSuggestionEntryPoint entryPoint = (SectionLabelSuggestionEntryPoint) b();
            ((SectionLabelSuggestionFragment) this).sectionLabelSuggestionViewModelFactory = (SectionLabelSuggestionHelper) ((UiComponent) entryPoint).sectionLabelSuggestionHelperProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!this.injected) {
            injected = true;
            SectionLabelSuggestionEntryPoint entryPoint = (SectionLabelSuggestionEntryPoint) b();
            ((SectionLabelSuggestionFragment) this).sectionLabelSuggestionViewModelFactory = (SectionLabelSuggestionHelper) ((UiComponent) entryPoint).sectionLabelSuggestionHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Views inflated here see a j_2 bound to this fragment.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The volatile read plus the locked second check create at most one f.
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
    public final w0 getDefaultViewModelProviderFactory() {
        return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Null while super.o() is null, unless contextDisabledAtAttach was set when the wrapper
        // was built.
        if (super.o() == null && !this.contextDisabledAtAttach) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        // Built once; later calls reuse it without re-reading contextDisabledAtAttach.
        if (this.componentContext == null) {
            Context context = super.o();
            this.componentContext = new j_2(context, this);
            this.contextDisabledAtAttach = q_2.C(super.o());
        }

    }
}
