/*
 * Turns drag gestures on a bottom notification into swipe state on its BaseBottomNotification.
 * onDrag and onDragFling record a swipeDirection, and onDrag also moves the content. onDragEnd and
 * onSingleTap then call dismiss(), which reads that direction. Touch start cancels the pending
 * auto-dismiss, so a held notification stays.
 */
package ai.moises.ui.common.bottomnotification;

import ai.moises.utils.DragEventListener;

import android.view.View;

public final class SwipeGestureHandler implements DragEventListener {
   public final BaseBottomNotification manager;

   public SwipeGestureHandler(BaseBottomNotification manager) {
      this.manager = manager;
   }

   /**
    * Does nothing while a dismiss is already running. Otherwise it keeps the direction set during
    * the drag, or infers it from the content's x position.
    */
   @Override
   public void onDragEnd() {
      BaseBottomNotification manager = this.manager;
      if (!manager.dismissing) {
         // getX() is the left edge plus translation, so the sign test below is relative to the
         // parent's origin, not to the resting position.
         float translationX = manager.content.getX();
         BaseBottomNotification.SwipeDirection direction = manager.swipeDirection;
         // For example, x = 12 gives RIGHT, x = -5 gives LEFT, and exactly 0 gives null.
         if (direction == null) {
            BaseBottomNotification.SwipeDirection fromPosition;
            if (translationX > (float)0) {
               fromPosition = BaseBottomNotification.SwipeDirection.RIGHT;
            } else if (translationX < (float)0) {
               fromPosition = BaseBottomNotification.SwipeDirection.LEFT;
            } else {
               fromPosition = null;
            }

            direction = fromPosition;
         }

         manager.swipeDirection = direction;
         manager.dismiss();
      }
   }

   @Override
   public void onDragStateChanged(boolean touching) {
      // Only the start of a touch matters; releasing is handled by onDragEnd.
      if (touching) {
         BaseBottomNotification manager = this.manager;
         View wrapper = manager.wrapper;
         if (wrapper != null) {
            wrapper.removeCallbacks(manager.dismissRunnable);
         }
      }

   }

   /**
    * The dismiss listener, if set, is told before dismiss() runs.
    */
   @Override
   public void onSingleTap() {
      BaseBottomNotification manager = this.manager;
      BottomNotificationDismissListener dismissListener = manager.dismissListener;
      if (dismissListener != null) {
         dismissListener.onDismiss();
      }

      manager.dismiss();
   }

   /**
    * Moves under 2 units in either direction do not move the content and clear the direction.
    */
   @Override
   public void onDrag(float distanceX) {
      if (Math.abs(distanceX) > (float)2) {
         BaseBottomNotification manager = this.manager;
         BaseBottomNotification.SwipeDirection direction;
         // A positive distance means movement to the left: distance 5 from translation 0 gives
         // LEFT and translation -5.
         if (distanceX > (float)0) {
            direction = BaseBottomNotification.SwipeDirection.LEFT;
         } else {
            direction = BaseBottomNotification.SwipeDirection.RIGHT;
         }

         manager.swipeDirection = direction;
         View content = this.manager.content;
         content.setTranslationX(content.getTranslationX() - distanceX);
      } else {
         this.manager.swipeDirection = null;
      }

   }

   /**
    * A positive velocity means RIGHT; zero or negative means LEFT.
    */
   @Override
   public void onDragFling(float velocityX) {
      BaseBottomNotification manager = this.manager;
      BaseBottomNotification.SwipeDirection direction;
      if (velocityX > (float)0) {
         direction = BaseBottomNotification.SwipeDirection.RIGHT;
      } else {
         direction = BaseBottomNotification.SwipeDirection.LEFT;
      }

      manager.swipeDirection = direction;
   }
}
