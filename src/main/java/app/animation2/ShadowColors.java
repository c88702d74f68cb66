/*
 * Exposes one shared shadow alpha, the 0 to 255 alpha byte of a constant color.
 */
package app.animation2;

import android.graphics.Color;

public abstract class ShadowColors
{
    public static final int SHADOW_ALPHA = Color.alpha(-1728053248);
}
