/*
 * Runnable that turns a button back on. TimedButtonClickListener posts it with variant 1, 2 or 3
 * one second after disabling the button, and every branch ends with the button enabled.
 */
package ai.moises.ui.common;

public final class ButtonReenableRunnable implements Runnable {
   public final int variant;
   public final Button button;

   public ButtonReenableRunnable(Button button, int variant) {
      this.variant = variant;
      this.button = button;
   }

   @Override
   public void run() {
      switch(this.variant) {
      case 0:
         this.button.setEnabled(true);
         break;
      case 1:
         this.button.setEnabled(true);
         break;
      case 2:
         this.button.setEnabled(true);
         break;
      default:
         this.button.setEnabled(true);
      }

   }
}
