/*
 * Reacts when a bottom notification's view is attached to a window, doing one of two actions
 * chosen by type. Type 0 starts the dismiss: it notifies the timeout listener, marks the manager
 * as dismissing, cancels the pending dismiss runnable and starts the swipe-out animation. Any
 * other type removes the wrapper from its parent and clears the manager's wrapper reference. In
 * both cases the listener unregisters itself first, so it fires at most once.
 */
package ai.moises.ui.common.bottomnotification;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reacts to a notification view being attached; the type selects the action.
 */
public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
   public final BaseBottomNotification manager;
   public final View view;
   public final int type;

   public AttachStateListener2(View view, BaseBottomNotification manager, int type) {
      this.type = type;
      this.view = view;
      this.manager = manager;
   }

   private void handleAttached(View v) {
   }

   private void handleDetached(View v) {
   }

   @Override
   public void onViewAttachedToWindow(View v) {
      switch (this.type) {
         case 0: {
            this.view.removeOnAttachStateChangeListener(this);
            BaseBottomNotification manager = this.manager;
            // The timeout listener is optional; when it is null the dismiss still goes ahead.
            NotificationTimeoutListener timeoutListener = manager.timeoutListener;
            if (timeoutListener != null) {
               timeoutListener.onTimeout();
            }

            // SwipeGestureHandler.onDragEnd checks this flag, so a drag ending during the
            // animation does not start a second dismiss.
            manager.dismissing = true;
            // Cancels the queued dismissRunnable so it does not also run after this dismiss has
            // begun.
            v.removeCallbacks(manager.dismissRunnable);
            BaseBottomNotification.animateSwipe(manager, manager.swipeDirection, manager.onDismissAnimationEnd);
            break;
         }
         default: {
            ViewGroup group = (ViewGroup)this.view;
            group.removeOnAttachStateChangeListener(this);
            BaseBottomNotification manager = this.manager;
            // Clearing the wrapper makes later touch-start handling skip its callback removal.
            manager.parent.removeView(manager.wrapper);
            manager.wrapper = null;
         }
      }

   }

   @Override
   public void onViewDetachedFromWindow(View v) {
   }
}
