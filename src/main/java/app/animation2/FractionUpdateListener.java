/*
 * Forwards each animation frame to a ShadowView, passing the animator's current value together
 * with the fraction fixed at construction to updateShadow.
 */
package app.animation2;

import android.animation.ValueAnimator;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ShadowView owner;
    public final float fraction;

    public FractionUpdateListener(ShadowView owner, float fraction)
    {
        this.owner = owner;
        this.fraction = fraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // The cast assumes the animator produces Float values; any other value type throws
        // ClassCastException.
        float floatValue = (Float) animator.getAnimatedValue();
        owner.updateShadow(floatValue, fraction);
    }
}
