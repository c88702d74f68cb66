/*
 * Seek bar listener that acts only when the default thumb is in use. It schedules the drag helper
 * 50 ms after a touch starts, and on release it cancels that helper and animates a pressed thumb
 * back to idle.
 */
package ai.moises.ui.common;

import android.widget.SeekBar;

public final class RoundedSeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
   public final RoundedSeekBar seekBar;

   public RoundedSeekBarTouchListener(RoundedSeekBar seekBar) {
      this.seekBar = seekBar;
   }

   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
      RoundedSeekBar roundedSeekBar = this.seekBar;
      if (roundedSeekBar.getUseDefaultThumb()) {
         // Because of the delay, a touch shorter than 50 ms never runs the drag helper: stop
         // removes it before it fires.
         roundedSeekBar.postDelayed(roundedSeekBar.getDragHelper(), 50L);
      }

   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
      RoundedSeekBar roundedSeekBar = this.seekBar;
      if (roundedSeekBar.getUseDefaultThumb()) {
         roundedSeekBar.removeCallbacks(roundedSeekBar.getDragHelper());
         if (roundedSeekBar.getThumbState() == RoundedSeekBar.ThumbState.Pressed) {
            RoundedSeekBar.Companion.animateToIdle(roundedSeekBar);
         }
      }

   }
}
