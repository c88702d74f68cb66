// View binding of res/layout/playlist_item.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the playlist_item root LinearLayout to two plain Views and two ScalaUITextView children,
 * title and description.
 */
public final class PlaylistItemBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * stickView and circleView are typed as plain View, so bind hands them over without a cast and
     * any view type in the layout fits.
     */
    public final android.view.View stickView;
    public final android.view.View circleView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final ai.moises.scalaui.component.textview.ScalaUITextView description;

    /**
     * Public, so callers may build an instance directly; stickView and circleView share a type, as
     * do title and description, so argument order alone decides which field each view fills.
     */
    public PlaylistItemBinding(android.widget.LinearLayout rootView, android.view.View stickView, android.view.View circleView, ai.moises.scalaui.component.textview.ScalaUITextView title, ai.moises.scalaui.component.textview.ScalaUITextView description) {
        this.rootView = rootView;
        this.stickView = stickView;
        this.circleView = circleView;
        this.title = title;
        this.description = description;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static PlaylistItemBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is neither attached
        // nor given container layout params.
        return inflate(inflater, null, false);
    }

    public static PlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the item root as the value bind receives.
        View root = inflater.inflate(R.layout.playlist_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaylistItemBinding bind(View rootView) {
        // The root must be a LinearLayout; each child comes from the id named like its field and
        // is null if that id is absent.
        return new PlaylistItemBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.stickView), rootView.findViewById(R.id.circleView), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.description));
    }
}
