/*
 * Abstract FrameLayout base with a protected no-argument constructor and a static DEFAULT_VALUE
 * set to 0.
 */
package ai.moises.ui.common;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   protected BaseFrameLayout() {
      super(null);
   }
}
