// Stand-in for the BlurView library's view (the library is not served by the registry): a frame
// that draws no blur; it keeps the frame-clear drawable as its background and paints the overlay
// colour over it, so the count-in overlay still dims what lies behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private int overlayColor;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the (here blur-less) blur of the given root; the settings go through the facade. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        return new BlurViewFacade(this);
    }

    void setOverlayColor(int color) {
        // Redrawn only when the colour really changes.
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(overlayColor);
        super.dispatchDraw(canvas);
    }
}
