package blur.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BlurAlgorithm {

    void release();

    void blur(Canvas inCanvas, Bitmap bitmapToBlur);

    /**
     * Bitmap config BlurViewImpl uses when allocating the bitmap to blur.
     */
    Bitmap.Config getConfig();

    /**
     * Blurs the given bitmap and returns the bitmap that holds the result.
     *
     * @param image      - bitmap to blur
     * @param blurRadius - radius to blur
     * @return blurred bitmap
     */
    Bitmap blurBitmap(Bitmap image, float blurRadius);
}
