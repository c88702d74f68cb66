/*
 * Tunes RecyclerView's LinearSmoothScroller so a smooth scroll centres its target and scrolls at a
 * speed set by a density value.
 */
package ai.moises.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScaledDensityHelper extends androidx.recyclerview.widget.LinearSmoothScroller {
   public final float baseDensity;

   public ScaledDensityHelper(Context context, float baseDensity) {
      super(context);
      this.baseDensity = baseDensity;
   }

   /**
    * Milliseconds per pixel are baseDensity divided by the screen's dpi; for example, baseDensity
    * 100 at 400 dpi gives 0.25. Null metrics fall back to the parent's speed.
    */
   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
      float result;
      if (metrics != null) {
         result = this.baseDensity / (float)metrics.densityDpi;
      } else {
         result = super.calculateSpeedPerPixel(metrics);
      }

      return result;
   }

   /**
    * Zero is LinearSmoothScroller's SNAP_TO_ANY, so horizontal scrolls do not snap to an edge.
    */
   @Override
   public final int getHorizontalSnapPreference() {
      return 0;
   }

   // Distance that moves the view's center onto the box's center.
   @Override
   public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // For example, box 0..100 and view 200..240 give 50 - 220 = -170, and the result is cast
      // toward zero.
      return (int)((float)(boxEnd - boxStart) / 2.0F + (float)boxStart - ((float)(viewEnd - viewStart) / 2.0F + (float)viewStart));
   }
}
