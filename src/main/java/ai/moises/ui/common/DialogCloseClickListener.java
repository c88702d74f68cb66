/*
 * Click listener that throttles clicks through the static ClickThrottle.lastClickTime and then
 * acts on a MultiModeHolder. Variant 0 only dismisses the dialog held in secondary. Any other
 * variant runs the Function0 in primary and then dismisses secondary only when flag is set. The
 * timestamp is static, so a click on any listener that writes it blocks the others too.
 */
package ai.moises.ui.common;

import ai.moises.utils.ClickThrottle;

import android.os.SystemClock;
import android.view.View;

import dialogs.DismissibleDialog;
import kotlin.jvm.functions.Function0;

public final class DialogCloseClickListener implements View.OnClickListener {
   public final int variant;
   public final MultiModeHolder dialogAction;

   public DialogCloseClickListener(View view, MultiModeHolder dialogAction, int variant) {
      this.variant = variant;
      this.dialogAction = dialogAction;
   }

   // Ignores clicks that come within 500 ms of the previous one.
   @Override
   public void onClick(View view) {
      boolean clickAllowed;
      switch(this.variant) {
      case 0:
         if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L) {
            clickAllowed = true;
         } else {
            clickAllowed = false;
         }

         // Timestamp is written even for rejected clicks. With taps at 0, 300 and 600 ms, only the
         // first gets through, because each gap measured is 300 ms.
         ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
         if (clickAllowed) {
            ((DismissibleDialog)this.dialogAction.secondary).dismiss();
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
            MultiModeHolder action = this.dialogAction;
            ((Function0)action.primary).invoke();
            if (action.flag) {
               ((DismissibleDialog)action.secondary).dismiss();
            }
         }
      }

   }
}
