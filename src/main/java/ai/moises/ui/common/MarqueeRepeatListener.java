/*
 * Animator listener for MarqueeTextView that acts only on repeat. Each new loop is paused and the
 * view's resetRunnable is posted, while start, end and cancel do nothing.
 */
package ai.moises.ui.common;

import android.animation.Animator;

public final class MarqueeRepeatListener implements Animator.AnimatorListener {
   public final MarqueeTextView marqueeView;

   public MarqueeRepeatListener(MarqueeTextView marqueeView) {
      this.marqueeView = marqueeView;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }

   // Pause at the end of each loop and schedule the reset after two seconds.
   @Override
   public void onAnimationRepeat(Animator animation) {
      // Pausing here holds the marquee at the loop boundary for the whole delay.
      animation.pause();
      MarqueeTextView view = this.marqueeView;
      view.postDelayed(view.resetRunnable, 2000L);
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }
}
