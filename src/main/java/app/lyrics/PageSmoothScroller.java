/*
 * Smooth scroller for a RecyclerView whose mode selects both the target offset and the scroll
 * speed. Mode 0 applies its own offset and slower speed, while other modes keep the superclass
 * offset and use a faster fixed speed.
 */
package app.lyrics;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import rounding.RoundingUtils;

public final class PageSmoothScroller extends LinearSmoothScroller {
    public final int mode;

    public PageSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int calculateDtToFit(int start, int snapPreference, int extraDistance, int containerSize, int availableStart) {
        switch (this.mode) {
            case 0:
                // Ignores the snap preference and puts the item's start 10% down the container.
                // For example, containerSize 1000 and start 300 give roundToInt(100 - 300) = -200.
                return RoundingUtils.roundToInt((((float) containerSize) * 0.1f) - ((float) start));
            default:
                return super.calculateDtToFit(start, snapPreference, extraDistance, containerSize, availableStart);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 0:
                if (displayMetrics != null) {
                    // The value is milliseconds per pixel. At 400 dpi, mode 0 gives 0.5 and other
                    // modes give 0.25, so mode 0 scrolls half as fast.
                    return 200.0f / ((float) displayMetrics.densityDpi);
                }
                return super.calculateSpeedPerPixel(displayMetrics);
            default:
                return 100.0f / ((float) displayMetrics.densityDpi);
        }
    }
}
