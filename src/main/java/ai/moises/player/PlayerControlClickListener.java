/*
 * Handles taps on two player controls with one listener class: the action value set at
 * construction picks whether a tap opens the metronome or the pitch controls on the control's
 * MixerHostFragment. Both paths pass the same gate in order. First comes a 500 ms throttle on the
 * static ClickThrottle.lastClickTime, which TextViewClickListener also reads and writes. Next the
 * control must be neither input-locked nor loading. Then haptic feedback plays, and last the
 * fragment is called if one is attached.
 */
package ai.moises.player;

import ai.moises.ui.mixerhost.MixerHostFragment;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final MoisesPlayerControl control;

    public PlayerControlClickListener(LinearLayoutCompat linearLayoutCompat, MoisesPlayerControl moisesPlayerControl, int action) {
        this.action = action;
        this.control = moisesPlayerControl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 opens the metronome; every other value opens the pitch controls.
        switch (this.action) {
            case 0: {
                // Ignore clicks that arrive within 500 ms of the previous one
                boolean accepted = SystemClock.elapsedRealtime() - ai.moises.utils.ClickThrottle.lastClickTime >= 500L;
                // The timestamp is stored even for a rejected tap, so a steady stream stays
                // blocked: after an accepted tap at 0 ms, taps at 300 and 700 ms are both dropped
                // because each is measured from the tap just before it (300 and 400 ms).
                ai.moises.utils.ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                if (accepted) {
                    MoisesPlayerControl control = this.control;
                    if (!control.isInputLocked() && !control.isLoading()) {
                        // Feedback fires before the fragment null check, so the tap is still felt
                        // when no fragment is attached.
                        control.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        MixerHostFragment fragment = control.mixerHostFragment;
                        if (fragment != null) {
                            fragment.openMetronome();
                        }
                    }
                }
                return;
            }
            default: {
                boolean accepted = SystemClock.elapsedRealtime() - ai.moises.utils.ClickThrottle.lastClickTime >= 500L;
                ai.moises.utils.ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                if (accepted) {
                    MoisesPlayerControl control = this.control;
                    if (!control.isInputLocked() && !control.isLoading()) {
                        control.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        MixerHostFragment fragment = control.mixerHostFragment;
                        if (fragment != null) {
                            fragment.openPitchControls();
                        }
                    }
                }
                return;
            }
        }
    }
}
