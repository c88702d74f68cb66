/*
 * Re-enables a ScalaUITextView when run. Every branch of the switch, the default included, makes
 * the same setEnabled(true) call, so the type does not change the outcome.
 */
package ai.moises.ui.common.banner;

import ai.moises.scalaui.component.textview.ScalaUITextView;

public final class BannerTextEnabler implements Runnable {
   public final ScalaUITextView textView;
   public final int type;

   public BannerTextEnabler(ScalaUITextView textView, int type) {
      this.type = type;
      this.textView = textView;
   }

   @Override
   public void run() {
      // Any type value, known or not, ends with the view enabled.
      switch (this.type) {
         case 0:
            this.textView.setEnabled(true);
            break;
         case 1:
            this.textView.setEnabled(true);
            break;
         case 2:
            this.textView.setEnabled(true);
            break;
         case 3:
            this.textView.setEnabled(true);
            break;
         default:
            this.textView.setEnabled(true);
      }
   }
}
