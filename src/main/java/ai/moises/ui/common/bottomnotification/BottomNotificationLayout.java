/*
 * A FrameLayout subclass that only passes the context, the attributes and the default style to
 * FrameLayout.
 */
package ai.moises.ui.common.bottomnotification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class BottomNotificationLayout extends FrameLayout {
   public BottomNotificationLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
}
