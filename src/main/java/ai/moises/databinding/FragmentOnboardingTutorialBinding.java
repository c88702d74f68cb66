// View binding of the mixer onboarding tutorial's layout, written as the Android build generates it.
package ai.moises.databinding;

/**
 * Groups the tutorial overlay's root ConstraintLayout with a TutorialBannerView, a
 * CircledHighlightedView and a second ConstraintLayout named highlightContainer. All of them come
 * from the caller through the public constructor.
 */
public final class FragmentOnboardingTutorialBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.ui.common.tutorialbanner.TutorialBannerView tutorialBanner;
    public final ai.moises.ui.common.CircledHighlightedView highlightedView;
    public final androidx.constraintlayout.widget.ConstraintLayout highlightContainer;

    /**
     * rootView and highlightContainer share a type, so passing them in swapped order compiles.
     * Nothing here looks them up or checks them.
     */
    public FragmentOnboardingTutorialBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.ui.common.tutorialbanner.TutorialBannerView tutorialBanner, ai.moises.ui.common.CircledHighlightedView highlightedView, androidx.constraintlayout.widget.ConstraintLayout highlightContainer) {
        this.rootView = rootView;
        this.tutorialBanner = tutorialBanner;
        this.highlightedView = highlightedView;
        this.highlightContainer = highlightContainer;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
