/*
 * Builds a table indexed by ImageView.ScaleType ordinal that numbers seven scale types from 1 to 7
 * in the order listed. Any other constant, such as MATRIX, keeps the default 0. Each store has its
 * own try, so a constant missing at runtime leaves only its own slot unset.
 */
package ai.moises.extension;

import android.widget.ImageView;

public abstract class ImageScaleTypeSwitchMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // The array is sized to the full enum. For example, FIT_XY has ordinal 1, so slot 1
        // receives 5.
        int[] ordinals = new int[ImageView.ScaleType.values().length];
        try {
            ordinals[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.CENTER_CROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.FIT_XY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.FIT_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImageView.ScaleType.FIT_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$widget$ImageView$ScaleType = ordinals;
    }
}
