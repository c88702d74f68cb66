/*
 * Tells taps from holds on an onboarding page. On press-down it records the time and pauses the
 * current page's video. On release within 250 ms it asks the parent for the previous or next page,
 * depending on the tapped side. A longer press resumes playback instead.
 */
package ai.moises.ui.onboarding.onboardingpage

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import kotlin.math.roundToInt

class OnboardingPageTouchListener(val fragment: OnboardingPageFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                val timestamp = fragment.savedPosition
                // A short press turns the page depending on the tapped half; a longer press resumes playback
                if (System.currentTimeMillis() - timestamp <= 250L) {
                    // Uses the full display width because `rawX` is in screen coordinates; on a
                    // 1080-pixel-wide screen, taps at x ≤ 540 go back.
                    val middle = (Resources.getSystem().displayMetrics.widthPixels / 2.0f).roundToInt()
                    if (event!!.rawX <= middle) {
                        fragment.parentFragmentManager.setFragmentResult("RESULT_PREVIOUS_PAGE", bundleOf())
                    }
                    else fragment.parentFragmentManager.setFragmentResult("RESULT_NEXT_PAGE", bundleOf())
                }
                else {
                    fragment.viewModel.play()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // `savedPosition` holds the press time in milliseconds, which ACTION_UP compares
                // against.
                fragment.savedPosition = System.currentTimeMillis()
                if (fragment.isCurrentPage == true) {
                    fragment.viewModel.videoPlayer.pause()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
