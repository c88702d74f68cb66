// View binding of res/layout/tutorial_banner_layout.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class TutorialBannerLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View backButton;
    public final android.view.View nextButton;
    public final android.view.View tutorialBannerContainerStep;
    public final androidx.viewpager2.widget.ViewPager2 tutorialBannerContainerVp;

    private TutorialBannerLayoutBinding(View rootView, android.view.View backButton, android.view.View nextButton, android.view.View tutorialBannerContainerStep, androidx.viewpager2.widget.ViewPager2 tutorialBannerContainerVp) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.tutorialBannerContainerStep = tutorialBannerContainerStep;
        this.tutorialBannerContainerVp = tutorialBannerContainerVp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TutorialBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TutorialBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TutorialBannerLayoutBinding bind(View rootView) {
        return new TutorialBannerLayoutBinding(rootView, (android.view.View) rootView.findViewById(R.id.backButton), (android.view.View) rootView.findViewById(R.id.nextButton), (android.view.View) rootView.findViewById(R.id.tutorialBannerContainerStep), (androidx.viewpager2.widget.ViewPager2) rootView.findViewById(R.id.tutorialBannerContainerVp));
    }
}
