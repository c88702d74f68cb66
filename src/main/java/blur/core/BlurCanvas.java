package blur.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Marker class to indicate which Canvas is used to render the blurred content
 */
public final class BlurCanvas extends Canvas {

    /**
     * BlurViewImpl.draw checks for this type to avoid drawing the blur into itself.
     */
    public BlurCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
