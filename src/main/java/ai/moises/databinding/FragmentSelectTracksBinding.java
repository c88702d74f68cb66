// View binding of res/layout/fragment_select_tracks.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the track selection screen under an AvoidWindowInsetsLayout root: a back button, the track
 * name, a separation option switch with its toggle container, a separation options footer, a
 * submit button and the tracks RecyclerView. The public constructor is the only way to build it,
 * taking views the caller has already found.
 */
public final class FragmentSelectTracksBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.AvoidWindowInsetsLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView trackName;
    public final ai.moises.scalaui.component.switchview.ScalaUISwitchView separationOptionSwitch;
    public final androidx.constraintlayout.widget.ConstraintLayout separationOptionToggleContainer;
    public final androidx.appcompat.widget.LinearLayoutCompat separationOptionsFooter;
    public final ai.moises.scalaui.component.button.ScalaUIButton submitButton;
    public final ai.moises.ui.common.BottomFadeRecyclerView tracksRecyclerView;

    /**
     * Each reference is stored as given, unchecked. rootView must be the AvoidWindowInsetsLayout
     * itself, since getRoot hands it back as that type.
     */
    public FragmentSelectTracksBinding(ai.moises.ui.common.AvoidWindowInsetsLayout rootView, androidx.appcompat.widget.AppCompatImageView backButton, ai.moises.scalaui.component.textview.ScalaUITextView trackName, ai.moises.scalaui.component.switchview.ScalaUISwitchView separationOptionSwitch, androidx.constraintlayout.widget.ConstraintLayout separationOptionToggleContainer, androidx.appcompat.widget.LinearLayoutCompat separationOptionsFooter, ai.moises.scalaui.component.button.ScalaUIButton submitButton, ai.moises.ui.common.BottomFadeRecyclerView tracksRecyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.trackName = trackName;
        this.separationOptionSwitch = separationOptionSwitch;
        this.separationOptionToggleContainer = separationOptionToggleContainer;
        this.separationOptionsFooter = separationOptionsFooter;
        this.submitButton = submitButton;
        this.tracksRecyclerView = tracksRecyclerView;
    }

    @Override
    public ai.moises.ui.common.AvoidWindowInsetsLayout getRoot() {
        return rootView;
    }
}
