// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds nine views of a track controls row under a ConstraintLayout root; instances come only from
 * the public constructor, so whoever inflates the layout must find each view and hand it in.
 */
public final class ItemTrackControlsBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View blockedView;
    public final androidx.appcompat.widget.LinearLayoutCompat controlsContainer;
    public final androidx.appcompat.widget.AppCompatImageButton actionButton;
    public final ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView notificationDot;
    public final androidx.appcompat.widget.AppCompatImageButton muteButton;
    public final ai.moises.scalaui.component.button.ScalaUIIconButton iconButton;
    public final androidx.constraintlayout.widget.ConstraintLayout trackLayout;
    public final ai.moises.scalaui.component.textview.ScalaUITextView trackNameText;
    /**
     * VolumeSelector and the notification dot view are app view types held as given; this class
     * adds no behaviour to them.
     */
    public final ai.moises.ui.common.VolumeSelector volumeSelector;

    /**
     * Stores each argument in the field of the same name with no null check; actionButton and
     * muteButton are both AppCompatImageButton, and rootView and trackLayout are both
     * ConstraintLayout, so swapping either pair in a call compiles but crosses the fields.
     */
    public ItemTrackControlsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View blockedView, androidx.appcompat.widget.LinearLayoutCompat controlsContainer, androidx.appcompat.widget.AppCompatImageButton actionButton, ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView notificationDot, androidx.appcompat.widget.AppCompatImageButton muteButton, ai.moises.scalaui.component.button.ScalaUIIconButton iconButton, androidx.constraintlayout.widget.ConstraintLayout trackLayout, ai.moises.scalaui.component.textview.ScalaUITextView trackNameText, ai.moises.ui.common.VolumeSelector volumeSelector) {
        this.rootView = rootView;
        this.blockedView = blockedView;
        this.controlsContainer = controlsContainer;
        this.actionButton = actionButton;
        this.notificationDot = notificationDot;
        this.muteButton = muteButton;
        this.iconButton = iconButton;
        this.trackLayout = trackLayout;
        this.trackNameText = trackNameText;
        this.volumeSelector = volumeSelector;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed as rootView, typed narrower than the View that
        // ViewBinding declares.
        return rootView;
    }
}
