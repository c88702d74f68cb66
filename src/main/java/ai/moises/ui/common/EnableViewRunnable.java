/*
 * Runs one fixed action on a view when posted or called, chosen by the type given at construction.
 * Types 0, 1, 2, 4 and any other value re-enable the target after casting it to the class that
 * type expects. Type 3 resumes a MarqueeTextView's animator instead.
 */
package ai.moises.ui.common;

import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Runs the action selected by type: re-enables the target view, or resumes a marquee's animation.
 */
public final class EnableViewRunnable implements Runnable {
   public final View target;
   public final int type;

   public EnableViewRunnable(int type, View view) {
      this.type = type;
      this.target = view;
   }

   @Override
   public void run() {
      // The type is fixed at construction, so each instance always takes the same branch.
      switch (this.type) {
         // Each cast needs the target to be of that class, or it throws ClassCastException.
         case 0:
            ((DialogFooterButton)target).setEnabled(true);
            break;
         case 1:
            ((FrameLayout)this.target).setEnabled(true);
            break;
         case 2:
            ((ImageView)this.target).setEnabled(true);
            break;
         case 3:
            MarqueeTextView item = (MarqueeTextView) target;
            // Removes this runnable from the view's queued callbacks, so a pending post of it does
            // not run again after this run.
            item.removeCallbacks(this);
            ValueAnimator animator = item.animator;
            // A view whose animator is null is left as it is.
            if (animator != null) {
               animator.resume();
            }
            break;
         case 4:
            this.target.setEnabled(true);
            break;
         // Every type above 4 or below 0 lands here and needs an AppCompatImageView target.
         default:
            ((AppCompatImageView)this.target).setEnabled(true);
            break;
      }
   }
}
