/*
 * Sets up Hilt injection for a themed dialog fragment. It lazily builds a context wrapper and a
 * FragmentComponentManager and resolves the component once when attached. getContext,
 * onGetLayoutInflater and both onAttach overloads all go through ensureContext, so views and
 * callers see the wrapped context. generatedComponent creates the manager on first use under a
 * lock. componentManager() calls it first, so the returned field is never null. getMediaUploadId
 * reads the target upload from the fragment arguments.
 */
package ai.moises.ui.common.canceluploadtaskDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class CancelUploadTaskDialogBase extends ThemedDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Volatile so that the double-checked creation in generatedComponent publishes a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Created once by ensureContext and reused afterwards.
    */
   public android.content.ContextWrapper contextWrapper;
   /**
    * Guards the component lookup so it runs once, even though attaching calls both onAttach
    * overloads.
    */
   public boolean injected = false;
   /**
    * When false, getContext returns null once the base fragment has no context.
    */
   public boolean needsContextCheck;

   /**
    * Returns null only when the base context is gone and the context check is off; otherwise it
    * returns the wrapper, creating it if needed.
    */
   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.needsContextCheck) {
         return null;
      }

      this.ensureContext();
      return this.contextWrapper;
   }

   public final void ensureContext() {
      // Runs once; later calls keep the first wrapper even if the base context changes.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // The first null check skips locking once the manager exists; the second stops two threads
      // from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   /**
    * Lets Hilt supply view models, falling back to the fragment's default factory.
    */
   @Override
   public final Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      // Resolving the component checks that it implements CancelUploadTaskMarker; if not, the cast
      // throws ClassCastException.
      if (!this.injected) {
         this.injected = true;
         // The component is resolved; this dialog has no members to inject.
         CancelUploadTaskMarker injector = (CancelUploadTaskMarker)this.generatedComponent();
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Re-attaching to a different activity fails the check below with IllegalStateException; the
      // first attach, with no wrapper yet, always passes.
      android.content.ContextWrapper context = this.contextWrapper;
      Preconditions.checkState(
              context == null || FragmentComponentManager.findActivity(context) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         // The component is resolved; this dialog has no members to inject.
         CancelUploadTaskMarker injector = (CancelUploadTaskMarker)this.generatedComponent();
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Returns a clone bound to a new context wrapper, so inflated views get that context instead of
      // the original.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /** The id of the upload this dialog offers to cancel, from the "UPLOAD_ID" argument; null without one. */
   public final Long getMediaUploadId() {
      Bundle arguments = getArguments();
      // The containsKey test tells an absent id (null) apart from a stored 0.
      return arguments != null && arguments.containsKey("UPLOAD_ID") ? arguments.getLong("UPLOAD_ID") : null;
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // generatedComponent() builds the manager on first use.
      generatedComponent();
      return this.componentManager;
   }
}
