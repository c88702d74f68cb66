/*
 * Sets each page's opacity during onboarding swipes, based on the direction the change listener
 * stored.
 */
package ai.moises.ui.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class OnboardingPageTransformer(private val fragment: OnboardingFragment) : ViewPager2.PageTransformer {

    // Fades pages out while scrolling back to a previous page
    override fun transformPage(page: View, position: Float) {
        // For example, position 0.4 gives alpha 0.4, and from an absolute position of 2/3 onward
        // alpha clamps to 0.
        page.alpha = if (fragment.scrollDirection == OnboardingFragment.ScrollDirection.Previous &&
            -1.0f <= position && position <= 1.0f
        ) {
            (1.0f - abs(position) * 1.5f).coerceIn(0.0f, 1.0f)
        } else {
            1.0f
        }
    }
}
