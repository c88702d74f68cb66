// View binding of res/layout/fragment_onboarding_page.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps the onboarding page layout, whose root is a plain View, and the VideoPlayerView under ID
 * videoView inside it. Both inflate overloads end in bind, which performs the one lookup.
 */
public final class FragmentOnboardingPageBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final ai.moises.ui.common.VideoPlayerView videoView;

    private FragmentOnboardingPageBinding(View rootView, ai.moises.ui.common.VideoPlayerView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentOnboardingPageBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingPageBinding bind(View rootView) {
        // A view of another class under videoView makes the cast throw ClassCastException. If the
        // ID is absent, findViewById returns null, which the cast lets through into the field.
        return new FragmentOnboardingPageBinding(rootView, (ai.moises.ui.common.VideoPlayerView) rootView.findViewById(R.id.videoView));
    }
}
