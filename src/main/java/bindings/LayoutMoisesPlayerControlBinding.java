// View binding of the player control layout that MoisesPlayerControl inflates, written as the
// Android build generates it.
package bindings;

import ai.moises.scalaui.component.slider.ScalaUISegmentedSeekBar;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Instances come only from this public constructor, which takes views the caller has already
 * found. The binding stores them and adds nothing else but getRoot().
 */
public final class LayoutMoisesPlayerControlBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Unlike the other fields, this one is private, so callers reach the root only through
     * getRoot().
     */
    private final ConstraintLayout rootView;
    /**
     * Every view field is public and final. Callers read the views directly, and a binding can
     * never be pointed at other views after construction, though the views themselves stay
     * mutable.
     */
    public final AppCompatImageButton backwardButton;
    public final ScalaUITextView currentTime;
    public final ScalaUITextView endTimeText;
    public final AppCompatImageButton forwardButton;
    public final PulsingNotificationDotView metronomeNotificationDot;
    public final AppCompatImageButton pauseButton;
    public final ScalaUITextView pitchText;
    public final LinearLayoutCompat pitchButtonContainer;
    public final PulsingNotificationDotView pitchNotificationDot;
    public final AppCompatImageButton playButton;
    public final FrameLayout playPauseContainer;
    public final ScalaUISegmentedSeekBar segmentedSeekBar;
    public final ScalaUITextView metronomeText;
    public final LinearLayoutCompat metronomeButtonContainer;

    /**
     * Arguments map to fields by position, not by id. Several share a type: four
     * AppCompatImageButton, four ScalaUITextView, two PulsingNotificationDotView and two
     * LinearLayoutCompat. Swapping, say, currentTime and endTimeText still compiles and binds each
     * name to the other view.
     */
    public LayoutMoisesPlayerControlBinding(ConstraintLayout rootView, AppCompatImageButton backwardButton,
            ScalaUITextView currentTime, ScalaUITextView endTimeText, AppCompatImageButton forwardButton,
            PulsingNotificationDotView metronomeNotificationDot, AppCompatImageButton pauseButton,
            ScalaUITextView pitchText, LinearLayoutCompat pitchButtonContainer,
            PulsingNotificationDotView pitchNotificationDot, AppCompatImageButton playButton,
            FrameLayout playPauseContainer, ScalaUISegmentedSeekBar segmentedSeekBar,
            ScalaUITextView metronomeText, LinearLayoutCompat metronomeButtonContainer) {
        // No argument is checked. A null is stored as it is and shows up only when a caller uses
        // that field.
        this.rootView = rootView;
        this.backwardButton = backwardButton;
        this.currentTime = currentTime;
        this.endTimeText = endTimeText;
        this.forwardButton = forwardButton;
        this.metronomeNotificationDot = metronomeNotificationDot;
        this.pauseButton = pauseButton;
        this.pitchText = pitchText;
        this.pitchButtonContainer = pitchButtonContainer;
        this.pitchNotificationDot = pitchNotificationDot;
        this.playButton = playButton;
        this.playPauseContainer = playPauseContainer;
        this.segmentedSeekBar = segmentedSeekBar;
        this.metronomeText = metronomeText;
        this.metronomeButtonContainer = metronomeButtonContainer;
    }

    /**
     * Returns the ConstraintLayout given as the first constructor argument, typed as
     * ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
