/*
 * Click listener for a RuntimePermissionDialog button. It disables the button, posts a
 * ButtonReenableRunnable to enable it again after 1000 ms, runs the chosen callback and then
 * dismisses the dialog. Variant 0 runs onPositive, 1 runs onRetry, and any other value runs
 * onNegative.
 */
package ai.moises.ui.common;

import android.view.View;

public final class TimedButtonClickListener implements View.OnClickListener {
   // Selects which dialog callback this listener triggers.
   public final int variant;
   public final Button button;
   public final RuntimePermissionDialog owner;

   public TimedButtonClickListener(Button button, RuntimePermissionDialog owner, int variant) {
      this.variant = variant;
      this.button = button;
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      switch(this.variant) {
      case 0:
         Button positiveButton = this.button;
         // Disabling first stops a second tap from firing the callback again within the one-second
         // window.
         positiveButton.setEnabled(false);
         positiveButton.postDelayed(new ButtonReenableRunnable(positiveButton, 1), 1000L);
         RuntimePermissionDialog positiveOwner = this.owner;
         // Callback runs before dismiss, while the dialog is still showing.
         positiveOwner.onPositive.invoke();
         positiveOwner.dismiss();
         break;
      case 1:
         Button retryButton = this.button;
         retryButton.setEnabled(false);
         retryButton.postDelayed(new ButtonReenableRunnable(retryButton, 2), 1000L);
         RuntimePermissionDialog retryOwner = this.owner;
         retryOwner.onRetry.invoke();
         retryOwner.dismiss();
         break;
      default:
         Button negativeButton = this.button;
         negativeButton.setEnabled(false);
         negativeButton.postDelayed(new ButtonReenableRunnable(negativeButton, 3), 1000L);
         RuntimePermissionDialog negativeOwner = this.owner;
         negativeOwner.onNegative.invoke();
         negativeOwner.dismiss();
      }

   }
}
