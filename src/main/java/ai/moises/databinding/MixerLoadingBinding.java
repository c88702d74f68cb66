// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds five views of a mixer loading screen under an AvoidWindowInsetsLayout root; instances come
 * only from the public constructor, with views found by the caller.
 */
public final class MixerLoadingBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.AvoidWindowInsetsLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    /**
     * A ComposeView, a View that hosts Compose content.
     */
    public final androidx.compose.ui.platform.ComposeView footer;
    public final ai.moises.player.MoisesPlayerControl playerControl;
    public final ai.moises.ui.common.MarqueeTextView title;
    public final ai.moises.ui.common.TopBottomFadeRecyclerView tracksRecyclerView;

    /**
     * Stores each view argument in the field of the same name as given, with no null check or
     * lookup.
     */
    public MixerLoadingBinding(ai.moises.ui.common.AvoidWindowInsetsLayout rootView, androidx.appcompat.widget.AppCompatImageView backButton, androidx.compose.ui.platform.ComposeView footer, ai.moises.player.MoisesPlayerControl playerControl, ai.moises.ui.common.MarqueeTextView title, ai.moises.ui.common.TopBottomFadeRecyclerView tracksRecyclerView, int tag) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.footer = footer;
        this.playerControl = playerControl;
        this.title = title;
        this.tracksRecyclerView = tracksRecyclerView;
    }

    @Override
    public ai.moises.ui.common.AvoidWindowInsetsLayout getRoot() {
        // Returns the AvoidWindowInsetsLayout passed in as rootView.
        return rootView;
    }
}
