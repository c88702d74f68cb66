/*
 * Keeps a downscaled copy of the root view's content that lies behind a BlurView, refreshes it
 * before each frame and paints it blurred over the view. setupBlur sizes the bitmap and canvas
 * from the measured size and calls updateBlur. The pre-draw listener, registered through
 * setEnabled, calls updateBlur before every frame, and draw scales the bitmap back up and hands it
 * to the algorithm. blurReady gates both updateBlur and draw, so nothing is captured or blurred
 * before a successful setupBlur or after destroy.
 */
package blur.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

public final class BlurViewImpl implements BlurController {
    public final BlurAlgorithm algorithm;
    public final BlurView blurView;
    public final ViewGroup rootView;
    public float blurRadius = 16f;
    public int overlayColor;
    public Drawable blurBackground;
    public Bitmap blurBitmap;
    public BlurCanvas blurCanvas;
    public boolean blurReady;
    public final int[] groupLocation = new int[2];
    public final int[] blurViewLocation = new int[2];
    /**
     * Type 0 makes the listener call updateBlur on this instance.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(this, 0);

    public BlurViewImpl(BlurView blurView, ViewGroup rootView, int overlayColor, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.algorithm = algorithm;
        // The RenderNode algorithm needs a context to build its software fallback.
        if (algorithm instanceof RenderNodeBlurAlgorithm) {
            RenderNodeBlurAlgorithm ra = (RenderNodeBlurAlgorithm) algorithm;
            ra.context = blurView.getContext();
        }
        int width = blurView.getMeasuredWidth();
        int height = blurView.getMeasuredHeight();
        setupBlur(width, height);
    }

    public void setupBlur(int width, int height) {
        setEnabled(true);
        // The blurred content is rendered at a sixth of the view size
        int scaledHeight = (int) Math.ceil(height / 6f);
        // A view that is not yet measured gives a zero scaled size; drawing is then switched off
        // and no bitmap is made.
        if (scaledHeight == 0 || (int) Math.ceil(width / 6f) == 0) {
            blurView.setWillNotDraw(true);
            return;
        }
        blurView.setWillNotDraw(false);
        int scaledWidth = (int) Math.ceil(width / 6f);
        // Round the width up to a multiple of 64
        int remainder = scaledWidth % 64;
        if (remainder != 0) {
            // Example: width 1080 gives ceil(180) = 180, remainder 52, so the width becomes 192.
            scaledWidth = scaledWidth - remainder + 64;
        }
        float scaleFactorX = (float) scaledWidth;
        float bitmapRatio = (float) width / scaleFactorX;
        // The height keeps the view's aspect ratio, for example 1080 / 192 = 5.625, so a height of
        // 1920 gives ceil(341.33) = 342.
        int scaledHeightByRatio = (int) Math.ceil((float) height / bitmapRatio);
        blurBitmap = Bitmap.createBitmap(scaledWidth, scaledHeightByRatio, algorithm.getConfig());
        blurCanvas = new BlurCanvas(blurBitmap);
        blurReady = true;
        updateBlur();
    }

    @Override
    public void destroy() {
        setEnabled(false);
        algorithm.release();
        blurReady = false;
    }

    public void updateBlur() {
        if (!blurReady) {
            return;
        }
        if (blurBackground == null) {
            // With no background the bitmap is cleared to transparent, so the previous frame
            // cannot show through.
            blurBitmap.eraseColor(0);
        } else {
            blurBackground.draw(blurCanvas);
        }

        blurCanvas.save();
        rootView.getLocationOnScreen(groupLocation);
        blurView.getLocationOnScreen(blurViewLocation);

        // This is the offset of the blur view inside the root view, in full-size pixels.
        int left = blurViewLocation[0] - groupLocation[0];
        int top = blurViewLocation[1] - groupLocation[1];
        float scaleFactorV = (float) blurView.getHeight() / blurBitmap.getHeight();
        float scaleFactorH = (float) blurView.getWidth() / blurBitmap.getWidth();

        // The order of scale and translate is crucial here
        blurCanvas.translate(-left / scaleFactorH, -top / scaleFactorV);
        // Translate first, in bitmap pixels, then shrink, so that drawing the root places only the
        // region under the blur view into the small bitmap.
        blurCanvas.scale(1 / scaleFactorH, 1 / scaleFactorV);
        rootView.draw(blurCanvas);

        blurCanvas.restore();
        // The algorithm may return a different bitmap, so the result replaces the field.
        blurBitmap = algorithm.blurBitmap(blurBitmap, blurRadius);
    }

    @Override
    public BlurController setEnabled(boolean enabled) {
        // Removing first keeps the listener from being registered twice when the controller is
        // enabled repeatedly.
        rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (enabled) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        return this;
    }

    @Override
    public void onSizeChanged() {
        int width = blurView.getMeasuredWidth();
        int height = blurView.getMeasuredHeight();
        setupBlur(width, height);
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!blurReady) {
            return true;
        }
        // Skip drawing into the canvas used to render the blurred content
        if (canvas instanceof BlurCanvas) {
            return false;
        }

        float scaleFactorV = (float) blurView.getHeight() / blurBitmap.getHeight();
        float scaleFactorH = (float) blurView.getWidth() / blurBitmap.getWidth();
        canvas.save();
        // This is the inverse of the capture scaling, so the small bitmap fills the whole view.
        canvas.scale(scaleFactorH, scaleFactorV);
        algorithm.blur(canvas, blurBitmap);
        canvas.restore();
        // The overlay is drawn after restore, so it covers the canvas unscaled.
        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }
        return true;
    }
}
