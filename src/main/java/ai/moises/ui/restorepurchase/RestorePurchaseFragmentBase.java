/*
 * Gives RestorePurchaseFragment its Hilt setup on top of the bottom sheet base: one
 * FragmentComponentManager made on demand, a wrapped context for getContext and layout inflation,
 * and Hilt's view model factory. Attaching through either onAttach overload builds the wrapper
 * first and then performs injection once, as tracked by injected. Only the Activity overload
 * verifies that a prior wrapper came from the same activity.
 */
package ai.moises.ui.restorepurchase;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class RestorePurchaseFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object>{
  /**
   * Null until the first generatedComponent call, which both onAttach overloads make on first
   * attach.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean contextDisabledAtAttach;
  
  public ContextWrapper componentContext;
  
  /**
   * Flipped to true before the component lookup, so the lookup happens on the first attach only.
   */
  public boolean injected = false;
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    
    ContextWrapper contextWrapper = componentContext;
    // Passes on the first attach, when no wrapper exists yet, and on a reattach to the same
    // activity; a different activity fails here.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RestorePurchaseEntryPoint entryPoint = (RestorePurchaseEntryPoint) generatedComponent();
      RestorePurchaseFragment fragment = (RestorePurchaseFragment) this;
    }
  }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Hilt injection; this fragment has no injected members.
      RestorePurchaseEntryPoint entryPoint = (RestorePurchaseEntryPoint) generatedComponent();
      RestorePurchaseFragment fragment = (RestorePurchaseFragment) this;
    }
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the Hilt wrapper, so views it inflates see that wrapper as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  public final Object generatedComponent() {
    // The lock is skipped once a manager exists; the repeated null check under the lock keeps
    // creation to one instance.
    if (componentManager == null) {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final Context getContext() {
    // Null while super.getContext() is null, unless contextDisabledAtAttach was recorded true.
    if (super.getContext() == null && !contextDisabledAtAttach) {
      return null;
    }
    initComponentContext();
    // The wrapper returned is the one made on first use; it is not rebuilt on later calls.
    return componentContext;
  }
  
  public final void initComponentContext() {
    // Built once; contextDisabledAtAttach is taken from super.getContext() at build time.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextDisabledAtAttach = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
