package ai.moises.ui.common.canceluploadtaskDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import ai.moises.ui.common.ThemedDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import kb.q_2;

import app.inappmessaging.l;

public abstract class CancelUploadTaskDialogBase extends ThemedDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   public volatile f componentManager;
   public final Object componentLock = new Object();
   public j_2 contextWrapper;
   public boolean injected = false;
   public boolean needsContextCheck;

   @Override
   public final Context o() {
      // Returns null when the superclass has no context, unless an earlier ensureContext set
      // needsContextCheck.
      if (super.o() == null && !this.needsContextCheck) {
         return null;
      }

      this.ensureContext();
      return this.contextWrapper;
   }

   public final void ensureContext() {
      // The wrapper is built once. Later calls keep the first context.
      if (this.contextWrapper == null) {
         Context context = super.o();
         this.contextWrapper = new j_2(context, this);
         this.needsContextCheck = q_2.C(super.o());
      }

   }

   @Override
   public final Object b() {
      // Double-checked locking: volatile makes the instance created under the lock visible to
      // other threads, and the inner check stops a second one being built.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new f(this);
            }
         }
      }

      return this.componentManager.b();
   }

   @Override
   public final w0 getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.m(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void F(Context context) {
      super.F(context);
      this.ensureContext();
      // The flag makes this lookup run once, even when both F and E are called.
      if (!this.injected) {
         this.injected = true;
         // The component is resolved; this dialog has no members to inject.
         CancelUploadTaskMarker injector = (CancelUploadTaskMarker)this.b();
         injector.getClass();
      }
   }

   @Override
   public final void E(Activity activity) {
      O = true;
      j_2 context = this.contextWrapper;
      // The first attach passes. A reattach must be to the same activity as the existing wrapper.
      l.h(
              context == null || f.c(context) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         // The component is resolved; this dialog has no members to inject.
         CancelUploadTaskMarker injector = (CancelUploadTaskMarker)this.b();
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater L(Bundle bundle) {
      LayoutInflater inflater = super.L(bundle);
      // Returns a clone bound to a new j_2 wrapper, so inflated views get that context instead of
      // the original.
      return inflater.cloneInContext(new j_2(inflater, this));
   }
}
