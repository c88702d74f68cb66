/*
 * Click listener that dismisses the dialog from a ScalaUIDialogFragmentBuilder, but only when at
 * least 500 ms have passed since the last recorded click. Every variant runs the same throttle and
 * dismissDialog call, so the variant only picks the branch. The last click time is the static
 * ClickThrottle.lastClickTime, also written by DialogCloseClickListener, so a click on either
 * listener blocks the other for the next 500 ms.
 */
package ai.moises.ui.common;

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder;
import ai.moises.utils.ClickThrottle;

import android.os.SystemClock;
import android.view.View;

public final class ThrottledDialogClickListener implements View.OnClickListener {
   public final int variant;
   public final ScalaUIDialogFragmentBuilder dialogBuilder;

   public ThrottledDialogClickListener(View view, ScalaUIDialogFragmentBuilder dialogBuilder, int variant) {
      this.variant = variant;
      this.dialogBuilder = dialogBuilder;
   }

   // Ignores clicks that come within 500 ms of the previous one.
   @Override
   public void onClick(View view) {
      boolean clickAllowed;
      switch(this.variant) {
      case 0:
         // elapsedRealtime is monotonic, so changes to the wall clock do not affect the throttle.
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         // Written on every click, accepted or not. With clicks at 0, 400 and 800 ms, the second
         // is rejected and moves the mark to 400, so the third, also 400 ms later, is rejected
         // too.
         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            this.dialogBuilder.dismissDialog();
         }
         break;
      case 1:
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            this.dialogBuilder.dismissDialog();
         }
         break;
      case 2:
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            this.dialogBuilder.dismissDialog();
         }
         break;
      case 3:
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            this.dialogBuilder.dismissDialog();
         }
         break;
      default:
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            this.dialogBuilder.dismissDialog();
         }
      }

   }
}
