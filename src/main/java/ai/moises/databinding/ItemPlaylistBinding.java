// View binding of res/layout/item_playlist.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.badgedrawable.BadgeTextView;

/**
 * Holds the views of an item_playlist row. It has no inflate or bind and no separate private root
 * field, so callers construct it from views they found themselves.
 */
public final class ItemPlaylistBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Serves both as a public field and as the value getRoot returns, so callers can use either to
     * reach the same LinearLayout.
     */
    public final LinearLayout playlistRoot;
    public final AppCompatImageView playlistIcon;
    public final BadgeTextView playlistItemBadge;
    public final AppCompatImageButton playlistItemMoreButton;
    public final FrameLayout playlistItemMoreButtonContainer;
    public final ScalaUITextView playlistNameTxt;
    public final ScalaUITextView playlistItemTotalSongs;

    /**
     * Stores the seven views unchanged. The caller is responsible for passing the children of
     * playlistRoot in this order.
     */
    public ItemPlaylistBinding(LinearLayout playlistRoot, AppCompatImageView playlistIcon, BadgeTextView playlistItemBadge, AppCompatImageButton playlistItemMoreButton, FrameLayout playlistItemMoreButtonContainer, ScalaUITextView playlistNameTxt, ScalaUITextView playlistItemTotalSongs) {
        this.playlistRoot = playlistRoot;
        this.playlistIcon = playlistIcon;
        this.playlistItemBadge = playlistItemBadge;
        this.playlistItemMoreButton = playlistItemMoreButton;
        this.playlistItemMoreButtonContainer = playlistItemMoreButtonContainer;
        this.playlistNameTxt = playlistNameTxt;
        this.playlistItemTotalSongs = playlistItemTotalSongs;
    }

    @Override
    public View getRoot() {
        return playlistRoot;
    }
}
