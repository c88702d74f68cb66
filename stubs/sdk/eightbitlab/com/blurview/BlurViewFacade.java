// Stand-in for the BlurView library's settings facade (the library is not served by the
// registry): called members only; see BlurView.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class BlurViewFacade {
    private final BlurView blurView;

    BlurViewFacade(BlurView blurView) {
        this.blurView = blurView;
    }

    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        blurView.setBackground(frameClearDrawable);
        return this;
    }

    /** No blur is drawn by this stand-in, so the radius has no effect. */
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    public BlurViewFacade setOverlayColor(int overlayColor) {
        blurView.setOverlayColor(overlayColor);
        return this;
    }
}
