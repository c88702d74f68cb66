// View binding of the onboarding layout (0x7f0d007f), which OnboardingFragment inflates and binds itself.
package ai.moises.databinding;

/**
 * Holds the onboarding screen's views under an AvoidWindowInsetsLayout root: back, next and skip
 * text views, a call-to-action button, the ViewPager2 of pages, a segmented progress indicator,
 * two AutoSizeTextSwitcher views for title and description, and a Guideline. Instances are made
 * only through the public constructor, and getRoot returns the root typed as
 * AvoidWindowInsetsLayout so callers need no cast.
 */
public final class FragmentOnboardingBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.AvoidWindowInsetsLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView backButton;
    public final ai.moises.scalaui.component.button.ScalaUIButton ctaButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView nextButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView onboardingSkipButton;
    public final androidx.viewpager2.widget.ViewPager2 onboardingViewPager;
    public final ai.moises.ui.common.AutoSizeTextSwitcher onboardingDescription;
    public final ai.moises.ui.common.SegmentedProgressIndicatorView onboardingProgressIndicator;
    public final ai.moises.ui.common.AutoSizeTextSwitcher onboardingTitle;
    public final androidx.constraintlayout.widget.Guideline guideline;

    /**
     * Three parameters share the ScalaUITextView type and two share AutoSizeTextSwitcher, so
     * swapping back, next and skip, or title and description, would still compile and bind the
     * wrong view. The constructor stores each reference as passed, with no lookup or check.
     */
    public FragmentOnboardingBinding(ai.moises.ui.common.AvoidWindowInsetsLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView backButton, ai.moises.scalaui.component.button.ScalaUIButton ctaButton, ai.moises.scalaui.component.textview.ScalaUITextView nextButton, ai.moises.scalaui.component.textview.ScalaUITextView onboardingSkipButton, androidx.viewpager2.widget.ViewPager2 onboardingViewPager, ai.moises.ui.common.AutoSizeTextSwitcher onboardingDescription, ai.moises.ui.common.SegmentedProgressIndicatorView onboardingProgressIndicator, ai.moises.ui.common.AutoSizeTextSwitcher onboardingTitle, androidx.constraintlayout.widget.Guideline guideline) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ctaButton = ctaButton;
        this.nextButton = nextButton;
        this.onboardingSkipButton = onboardingSkipButton;
        this.onboardingViewPager = onboardingViewPager;
        this.onboardingDescription = onboardingDescription;
        this.onboardingProgressIndicator = onboardingProgressIndicator;
        this.onboardingTitle = onboardingTitle;
        this.guideline = guideline;
    }

    @Override
    public ai.moises.ui.common.AvoidWindowInsetsLayout getRoot() {
        return rootView;
    }
}
