/*
 * Supplies Hilt plumbing for RequestNotificationsFragment: a lazily created
 * FragmentComponentManager, a context wrapper that getContext returns and inflation uses, and a
 * view model factory from DefaultViewModelFactories. Each onAttach overload builds the wrapper and
 * runs the one-time injection step guarded by injected. The Activity overload first checks that
 * any earlier wrapper belongs to the same activity. initComponentContext is the single place where
 * componentContext and contextDisabledAtAttach are set, so both are fixed on first use.
 */
package ai.moises.ui.requestnotifications;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class RequestNotificationsFragmentBase extends BaseFullScreenFragment implements GeneratedComponentManager<Object>
{
  /**
   * Volatile so that a manager created under the lock on one thread is seen by the unlocked null
   * check in generatedComponent on another thread.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  /**
   * When true, getContext keeps returning the wrapper even after super.getContext() has become
   * null.
   */
  public boolean contextDisabledAtAttach;
  
  public ContextWrapper componentContext;
  
  /**
   * Set before the injection step so that later onAttach calls skip it.
   */
  public boolean injected = false;
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    
    ContextWrapper contextWrapper = componentContext;
    // A wrapper built for another activity means this instance was kept across hosts, so the check
    // fails with the message below rather than reuse that wrapper.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RequestNotificationsEntryPoint entryPoint = (RequestNotificationsEntryPoint) generatedComponent();
      RequestNotificationsFragment fragment = (RequestNotificationsFragment) this;
    }
  }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RequestNotificationsEntryPoint entryPoint = (RequestNotificationsEntryPoint) generatedComponent();
      RequestNotificationsFragment fragment = (RequestNotificationsFragment) this;
    }
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper built from this fragment as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
          // The second null check inside the lock stops two threads that both saw null from each
          // creating a manager.
          synchronized (componentManagerLock) {
            if (componentManager == null) {
              componentManager = new FragmentComponentManager(this);
            }
          }
        }
    return componentManager.generatedComponent();
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, with the superclass default factory passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final Context getContext() {
    // Yields null while super.getContext() is null, unless contextDisabledAtAttach was set when the wrapper
    // was built.
    if (super.getContext() == null && !contextDisabledAtAttach) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
  
  public final void initComponentContext() {
    // The wrapper is built once and reused; contextDisabledAtAttach is computed from super.getContext() at
    // that same moment.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextDisabledAtAttach = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
