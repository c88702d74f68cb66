/*
 * Subclass of MultiPurposeHelper that passes its interpolation type to the superclass and replaces
 * measureScale.
 */
package app.animation2;

import mathutil.MathUtils;

import misc.MultiPurposeHelper;

public final class EaseInterpolator extends MultiPurposeHelper
{
    public EaseInterpolator(int interpolationType)
    {
        super(interpolationType);
    }

    // Interpolates linearly from 0.4 to 1.0 by the first argument
    @Override
    public final float measureScale(float start, float end)
    {
        // The end argument is never read, so the result depends on start alone.
        return MathUtils.lerp(0.4f, 1.0f, start);
    }
}
