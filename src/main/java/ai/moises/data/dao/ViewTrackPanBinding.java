// View binding of res/layout/view_track_pan.xml, written as the Android build generates it.
package ai.moises.data.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds the inflated root and its two child views looked up by id. inflate creates the views, and
 * bind wraps a root that already exists.
 */
public final class ViewTrackPanBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView vTrackPanReset;
    public final ai.moises.ui.common.VolumeSelector vTrackPanValue;

    private ViewTrackPanBinding(View rootView, ai.moises.scalaui.component.textview.ScalaUITextView vTrackPanReset, ai.moises.ui.common.VolumeSelector vTrackPanValue) {
        this.rootView = rootView;
        this.vTrackPanReset = vTrackPanReset;
        this.vTrackPanValue = vTrackPanValue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static ViewTrackPanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewTrackPanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand makes the returned root the
        // inflated view, because inflating with true returns the parent instead.
        View root = inflater.inflate(R.layout.view_track_pan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById gives null for an id that is not in the layout, and the cast passes null
     * through.
     */
    public static ViewTrackPanBinding bind(View rootView) {
        return new ViewTrackPanBinding(rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.vTrackPanReset), (ai.moises.ui.common.VolumeSelector) rootView.findViewById(R.id.vTrackPanValue));
    }
}
