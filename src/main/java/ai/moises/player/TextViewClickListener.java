/*
 * Handles taps on ScalaUITextView time labels by opening the trim selector on the player control's
 * MixerHostFragment. It shares the static ClickThrottle.lastClickTime with
 * PlayerControlClickListener, so a tap on either kind of control within 500 ms of a tap on the
 * other is dropped. Unlike that listener, it does not check input lock or loading. It plays haptic
 * feedback on the label given at construction rather than on the player control.
 */
package ai.moises.player;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.mixerhost.MixerHostFragment;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class TextViewClickListener implements View.OnClickListener {
    public final MoisesPlayerControl control;
    public final int action;
    public final ScalaUITextView view;

    public TextViewClickListener(ScalaUITextView scalaUITextView, MoisesPlayerControl moisesPlayerControl, int action) {
        this.action = action;
        this.control = moisesPlayerControl;
        this.view = scalaUITextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both time labels open the trim selector, so action does not change the outcome.
        switch (this.action) {
            case 0: {
                // Ignore clicks that arrive within 500 ms of the previous one
                boolean accepted = SystemClock.elapsedRealtime() - ai.moises.utils.ClickThrottle.lastClickTime >= 500L;
                ai.moises.utils.ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                if (accepted) {
                    this.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    MixerHostFragment fragment = this.control.mixerHostFragment;
                    if (fragment != null) {
                        // With no fragment attached, the tap still passes the throttle and still
                        // gives feedback, but opens nothing.
                        fragment.openTrimSelector();
                    }
                }
                return;
            }
            default: {
                boolean accepted = SystemClock.elapsedRealtime() - ai.moises.utils.ClickThrottle.lastClickTime >= 500L;
                ai.moises.utils.ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                if (accepted) {
                    this.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    MixerHostFragment fragment = this.control.mixerHostFragment;
                    if (fragment != null) {
                        fragment.openTrimSelector();
                    }
                }
                return;
            }
        }
    }
}
