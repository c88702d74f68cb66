/*
 * Handles press timing for a ScalaUISeekBar thumb and ignores progress changes.
 */
package ai.moises.scalaui.component.slider;

import android.widget.SeekBar;

public final class ScalaUISeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    public final ScalaUISeekBar seekBar;

    public ScalaUISeekBarTouchListener(ScalaUISeekBar scalaUISeekBar) {
        this.seekBar = scalaUISeekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ScalaUISeekBar scalaUISeekBar = this.seekBar;
        // The pressed runnable runs only if the touch lasts 50 ms, because a release before then
        // removes it from the queue.
        scalaUISeekBar.postDelayed(scalaUISeekBar.getThumbPressedRunnable(), 50L);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ScalaUISeekBar scalaUISeekBar = this.seekBar;
        scalaUISeekBar.removeCallbacks(scalaUISeekBar.getThumbPressedRunnable());
        // The release handler is called only when the thumb had reached the Pressed state, so
        // short taps skip it.
        if (scalaUISeekBar.getThumbState() == ScalaUISeekBar.ThumbState.Pressed) {
            ScalaUISeekBar.Companion.onThumbReleased(scalaUISeekBar);
        }
    }
}
