/*
 * Runnable that applies one animator's current state to a view, with the action code choosing the
 * handler: 0 updates the bar width, and any other code applies the circle scale.
 */
package ai.moises.ui.common.timeregionselector;

import android.animation.ValueAnimator;
import android.view.View;

public final class ThumbAnimationRunnable implements Runnable {
    public final int action;

    public final View view;
    public final ValueAnimator animator;

    public ThumbAnimationRunnable(View view, ValueAnimator animator, int action) {
        super();
        this.action = action;
        this.view = view;
        this.animator = animator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is singled out; 1, 2 or any other value all take the circle path.
        switch (this.action) {
            case 0:
                TimeThumbView$barAnimatorListener$2.updateBarWidth(this.view, this.animator);
                return;
            default:
                TimeThumbView$circleAnimatorListener$2.applyCircleScale(this.view, this.animator);
                return;
        }
    }
}
