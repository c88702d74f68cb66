// View binding of res/layout/video_player_view.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the video player layout: an uncast View root with a placeholder image and a
 * ScalableTextureView.
 */
public final class VideoPlayerViewBinding implements androidx.viewbinding.ViewBinding {
    private final android.view.View rootView;
    public final androidx.appcompat.widget.AppCompatImageView videoPlaceholder;
    public final ai.moises.ui.common.scalabletextureview.ScalableTextureView videoTextureView;

    public VideoPlayerViewBinding(android.view.View rootView, androidx.appcompat.widget.AppCompatImageView videoPlaceholder, ai.moises.ui.common.scalabletextureview.ScalableTextureView videoTextureView) {
        this.rootView = rootView;
        this.videoPlaceholder = videoPlaceholder;
        this.videoTextureView = videoTextureView;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must add getRoot() to a view
     * tree.
     */
    public static VideoPlayerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater with attach false so the root gets layout params that suit
     * parent. The root is attached by hand only when attachToParent is true, which needs a
     * non-null parent.
     */
    public static VideoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPlayerViewBinding bind(View rootView) {
        // The placeholder comes from R.id.video_placeholder and the texture view from
        // R.id.video_texture_view. Each is cast to its field type, and each is null if its id does
        // not occur under the root.
        return new VideoPlayerViewBinding(rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.video_placeholder), (ai.moises.ui.common.scalabletextureview.ScalableTextureView) rootView.findViewById(R.id.video_texture_view));
    }
}
