package ai.moises.ui.requestnotifications;

import Qb.f;
import Qb.j_2;

import Sb.b_2;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0;

import kb.q_2;

import app.inappmessaging.l;

/**
 * Base for RequestNotificationsFragment only, since both attach paths cast this to that class.
 */
public abstract class RequestNotificationsFragmentBase extends BaseFullScreenFragment implements b_2
{
  public volatile f componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean contextDisabledAtAttach;
  
  public j_2 componentContext;
  
  public boolean injected = false;
  
  @Override
  public final void E(Activity activity) {
    O = true;
    
    j_2 contextWrapper = componentContext;
    // The condition holds only when no wrapper exists yet or the existing one wraps this same
    // activity, so reattaching to another activity is flagged.
    l.h(contextWrapper == null ||
        f.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag keeps the injection block to a single run even though both attach overloads reach
    // it.
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RequestNotificationsEntryPoint entryPoint = (RequestNotificationsEntryPoint) b();
      RequestNotificationsFragment fragment = (RequestNotificationsFragment) this;
    }
  }
  
  @Override
  public final void F(Context context) {
    super.F(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RequestNotificationsEntryPoint entryPoint = (RequestNotificationsEntryPoint) b();
      RequestNotificationsFragment fragment = (RequestNotificationsFragment) this;
    }
  }
  
  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    // Views inflated through this clone get a j_2 built from this fragment as their context.
    return inflater.cloneInContext(new j_2(inflater, this));
  }
  
  @Override
  public final Object b() {
    // The volatile field plus the second null test under the lock mean at most one f is ever
    // created, even with concurrent callers.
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
    // Yields null while super.o() is null, unless contextDisabledAtAttach was set when the wrapper
    // was built.
    if (super.o() == null && !contextDisabledAtAttach) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
  
  public final void initComponentContext() {
    // The wrapper is built once and reused; contextDisabledAtAttach is computed from super.o() at
    // that same moment.
    if (componentContext == null) {
      Context context = super.o();
      componentContext = new j_2(context, this);
      contextDisabledAtAttach = q_2.C(super.o());
    }
  }
}
