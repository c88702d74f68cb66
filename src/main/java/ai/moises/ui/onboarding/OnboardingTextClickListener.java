/*
 * Moves the onboarding fragment back a page for action 0 and forward a page otherwise, disabling
 * the tapped text view first.
 */
package ai.moises.ui.onboarding;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.banner.BannerTextEnabler;

import android.view.View;

public final class OnboardingTextClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final ScalaUITextView textView;
    public final OnboardingFragment fragment;

    public OnboardingTextClickListener(ScalaUITextView view, OnboardingFragment fragment, int index) {
        this.actionIndex = index;
        this.textView = view;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (actionIndex) {
            case 0: {
                // Disabling the view before navigating stops further clicks on it. A
                // BannerTextEnabler is posted on the view 150 ms later, and its second argument
                // differs per branch, 3 here and 4 below.
                textView.setEnabled(false);
                textView.postDelayed(new BannerTextEnabler(textView, 3), 150L);
                fragment.goToPreviousPage();
                return;
            }
            default: {
                textView.setEnabled(false);
                textView.postDelayed(new BannerTextEnabler(textView, 4), 150L);
                fragment.goToNextPage();
                return;
            }
        }
    }
}
