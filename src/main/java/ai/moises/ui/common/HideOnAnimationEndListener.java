/*
 * Animation listener that hides a CircledHighlightedView once its animation ends, and ignores
 * start and repeat events.
 */
package ai.moises.ui.common;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
   public final CircledHighlightedView view;

   public HideOnAnimationEndListener(CircledHighlightedView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // GONE, so the view also stops taking layout space.
      View target = this.view;
      // Detaches the finished animation from the view before hiding it.
      target.clearAnimation();
      target.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
