// View binding of res/layout/song_item.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a FrameLayout root with an icon image and a title text. There is only a constructor, so
 * whoever inflates the layout supplies all three views.
 */
public final class SongItemBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    public SongItemBinding(android.widget.FrameLayout rootView, int tag, androidx.appcompat.widget.AppCompatImageView icon, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Returns the FrameLayout root, typed as FrameLayout through a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }
}
