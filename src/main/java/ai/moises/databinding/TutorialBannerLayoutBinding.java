// View binding of res/layout/tutorial_banner_layout.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the tutorial banner: a LinearLayout root with a close control, a ViewPager2 for the pages,
 * a StepView and back and next controls.
 */
public final class TutorialBannerLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * closeButton, backButton and nextButton are plain View. bind passes their lookups on uncast,
     * so any view type in the layout fits, and callers get View methods only.
     */
    public final android.view.View closeButton;
    public final androidx.viewpager2.widget.ViewPager2 tutorialBannerContainerVp;
    public final ai.moises.ui.common.StepView tutorialBannerContainerStep;
    public final android.view.View backButton;
    public final android.view.View nextButton;

    public TutorialBannerLayoutBinding(android.widget.LinearLayout rootView, android.view.View closeButton, androidx.viewpager2.widget.ViewPager2 tutorialBannerContainerVp, ai.moises.ui.common.StepView tutorialBannerContainerStep, android.view.View backButton, android.view.View nextButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tutorialBannerContainerVp = tutorialBannerContainerVp;
        this.tutorialBannerContainerStep = tutorialBannerContainerStep;
        this.backButton = backButton;
        this.nextButton = nextButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching; the caller must attach getRoot() itself.
     */
    public static TutorialBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to the inflater with attach false so the root gets parent-based layout
     * params. addView is called only when attachToParent is true, and parent must then be
     * non-null.
     */
    public static TutorialBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TutorialBannerLayoutBinding bind(View rootView) {
        // Only the root, the ViewPager2 and the StepView are cast, and a mismatch there throws
        // ClassCastException. The three plain View lookups accept any view, and every lookup is
        // null when its id is absent.
        return new TutorialBannerLayoutBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.closeButton), (androidx.viewpager2.widget.ViewPager2) rootView.findViewById(R.id.tutorialBannerContainerVp), (ai.moises.ui.common.StepView) rootView.findViewById(R.id.tutorialBannerContainerStep), rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.nextButton));
    }
}
