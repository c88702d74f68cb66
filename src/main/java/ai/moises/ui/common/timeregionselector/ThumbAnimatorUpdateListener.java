/*
 * Animator update listener shared by a TimeThumbView's bar and circle animations; the action code
 * picks the handler, 0 for the bar and every other value for the circle.
 */
package ai.moises.ui.common.timeregionselector;

import android.animation.ValueAnimator;

public final class ThumbAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;

    public final TimeThumbView thumbView;

    public ThumbAnimatorUpdateListener(TimeThumbView thumbView, int action) {
        super();
        this.action = action;
        this.thumbView = thumbView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // One class serves both animators, so the code given at construction must match the
        // animator it is registered on.
        switch (this.action) {
            case 0:
                TimeThumbView$barAnimatorListener$2.onBarAnimationUpdate(this.thumbView, valueAnimator);
                return;
            default:
                TimeThumbView$circleAnimatorListener$2.onCircleAnimationUpdate(this.thumbView, valueAnimator);
                return;
        }
    }
}
