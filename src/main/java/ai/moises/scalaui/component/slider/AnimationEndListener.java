package ai.moises.scalaui.component.slider;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin Function0 to Animator.AnimatorListener, running it only when the animation ends;
 * start, repeat and cancel do nothing.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0 callback;

    public AnimationEndListener(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android's Animator also calls onAnimationEnd after a cancel, so the callback runs for
        // cancelled animations too.
        this.callback.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
