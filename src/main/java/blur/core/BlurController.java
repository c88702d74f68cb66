/*
 * Lifecycle contract for a blur controller: enable, resize, draw and destroy.
 */
package blur.core;

import android.graphics.Canvas;

public interface BlurController {

    void destroy();

    BlurController setEnabled(boolean enabled);

    void onSizeChanged();

    boolean draw(Canvas canvas);
}
