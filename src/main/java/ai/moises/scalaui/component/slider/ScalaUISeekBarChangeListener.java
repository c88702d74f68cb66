/*
 * Routes SeekBar callbacks by classId to one of two custom views. For a ScalaUISeekBar, each
 * callback is wrapped in a notifier object and passed to
 * ScalaUISeekBar.Companion.notifyAllListeners. For a ScalaUISegmentedSeekBar, only progress
 * changes matter: progress is scaled to the view's value range, and user drags that land on a
 * segment position fire a haptic tick, throttled through the view's lastHapticRegister.
 */
package ai.moises.scalaui.component.slider;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.SeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class ScalaUISeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    // 0: forwards to a ScalaUISeekBar, otherwise drives a ScalaUISegmentedSeekBar
    public final int classId;
    /**
     * Each callback casts this to the type its classId selects, so a mismatched pair throws
     * ClassCastException.
     */
    public final View view;

    public ScalaUISeekBarChangeListener(int classId, View view) {
        this.classId = classId;
        this.view = view;
    }

    private final void handleTrackingStart(SeekBar seekBar) {
    }

    private final void handleTrackingStop(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = this.view;
        switch (this.classId) {
            case 0:
                ScalaUISeekBar.Companion.notifyAllListeners((ScalaUISeekBar) view, new ScalaUISeekBarProgressNotifier(seekBar, progress, fromUser));
                return;
            default:
                if (seekBar != null) {
                    ScalaUISegmentedSeekBar segmentedSeekBar = (ScalaUISegmentedSeekBar) view;
                    // Maps progress onto 0..maxValue: progress 50 of max 100 with maxValue 4 gives
                    // a fraction of 0.5 and a value of 2.0, and the 0.0F and 1.0F terms leave it
                    // unchanged.
                    float fraction = (float) seekBar.getProgress() / seekBar.getMax();
                    float value = (segmentedSeekBar.maxValue - 0.0F) * fraction / 1.0F + 0.0F;
                    // Runs for every change, including programmatic ones, while only the haptic
                    // step below needs fromUser.
                    ScalaUISegmentedSeekBar.updateValue(segmentedSeekBar, value);
                    if (fromUser) {
                        // Rounds the float's exact binary value to two decimals, so 1.999 becomes
                        // 2.0 and can match a segment; contains then needs a Float element of
                        // exactly that value.
                        float roundedValue = new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).floatValue();
                        if (segmentedSeekBar.getSegmentPositions().contains(roundedValue)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            HapticRegister lastRegister = segmentedSeekBar.lastHapticRegister;
                            Number lastPercentage;
                            if (lastRegister != null) {
                                lastPercentage = lastRegister.percentage;
                            } else {
                                // With no register yet, lastPercentage is the Integer -1, which no
                                // Float equals, so the first segment hit always vibrates.
                                lastPercentage = -1;
                            }
                            HapticRegister previousRegister = segmentedSeekBar.lastHapticRegister;
                            long elapsed = currentTimeMillis - (previousRegister != null ? previousRegister.time : 0L);
                            // Vibrate on a new point, or on the same point again after 300 ms
                            if (!Float.valueOf(roundedValue).equals(lastPercentage)
                                    || Float.valueOf(roundedValue).equals(lastPercentage) && elapsed >= 300L) {
                                segmentedSeekBar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                // The register is replaced only when a tick fires, so the 300 ms
                                // window counts from the last tick rather than the last crossing.
                                segmentedSeekBar.lastHapticRegister = new HapticRegister(roundedValue, currentTimeMillis);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.classId) {
            case 0:
                ScalaUISeekBar.Companion.notifyAllListeners((ScalaUISeekBar) this.view, new ScalaUISeekBarStartTrackingNotifier(seekBar));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.classId) {
            case 0:
                ScalaUISeekBar.Companion.notifyAllListeners((ScalaUISeekBar) this.view, new ScalaUISeekBarStopTrackingNotifier(seekBar));
                return;
            default:
                return;
        }
    }
}
