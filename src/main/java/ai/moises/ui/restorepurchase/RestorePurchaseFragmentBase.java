package ai.moises.ui.restorepurchase;

import Qb.f;
import Qb.j_2;

import Sb.b_2;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Base for RestorePurchaseFragment only, since both attach paths cast this to that class.
 */
public abstract class RestorePurchaseFragmentBase extends BaseBottomSheetDialogFragment implements b_2{
  public volatile f componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean contextDisabledAtAttach;
  
  public j_2 componentContext;
  
  public boolean injected = false;
  
  @Override
  public final void E(Activity activity) {
    O = true;
    
    j_2 contextWrapper = componentContext;
    // Holds only if no wrapper exists yet or the existing one wraps this same activity;
    // reattaching elsewhere is flagged.
    l.h(contextWrapper == null ||
        f.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Guards injection so it runs once, whichever attach overload comes first.
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RestorePurchaseEntryPoint entryPoint = (RestorePurchaseEntryPoint) b();
      RestorePurchaseFragment fragment = (RestorePurchaseFragment) this;
    }
  }
  
  @Override
  public final void F(Context context) {
    super.F(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RestorePurchaseEntryPoint entryPoint = (RestorePurchaseEntryPoint) b();
      RestorePurchaseFragment fragment = (RestorePurchaseFragment) this;
    }
  }
  
  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    // Inflated views receive a j_2 tied to this fragment instead of the plain inflater context.
    return inflater.cloneInContext(new j_2(inflater, this));
  }
  
  @Override
  public final Object b() {
    // Double-checked with a volatile field, so concurrent callers share a single f.
    if (componentManager == null) {
          synchronized (componentManagerLock) {
            if (componentManager == null) {
              componentManager = new f(this);
            }
          }
        }
    return componentManager.b();
  }
  
  @Override
  public final w0 getDefaultViewModelProviderFactory() {
    return L2.c_2.m(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final Context o() {
    // Null while super.o() is null, unless contextDisabledAtAttach was recorded true.
    if (super.o() == null && !contextDisabledAtAttach) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
  
  public final void initComponentContext() {
    // Built once; contextDisabledAtAttach is taken from super.o() at build time.
    if (componentContext == null) {
      Context context = super.o();
      componentContext = new j_2(context, this);
      contextDisabledAtAttach = q_2.C(super.o());
    }
  }
}
