/*
 * Builds the mixer onboarding tutorial pages, appends them to the caller's list and opens the
 * tutorial fragment at the page for the given step. Each page pairs two banner text resources with
 * the id of a view to highlight: the metronome dot, the pitch dot, the mixer's more-button
 * notification and the sections badge. The more-button page is dropped when the mixer fragment or
 * its notification view is missing. After navigation the view model is marked as having onboarding
 * active, and the host's action callbacks are installed on the fragment.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.common.tutorialbanner.TutorialBannerData
import ai.moises.ui.mixeronboardingtutorial.HighlightData
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialCallbacks
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialData
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep
import ai.moises.utils.NavAnimation
import android.os.Bundle

class MixerHostOnboardingRunnable(private val tutorialData: ArrayList<OnboardingTutorialData>, private val host: MixerHostFragment, private val step: OnboardingTutorialStep) : Runnable {
    override fun run() {
        val metronomePulsingDot = host.viewBinding.playerControl.getMetronomePulsingDot()
        val pulsingId = metronomePulsingDot.id
        // Every page passes null as the first HighlightData argument, so only the second one, a
        // view id, is set.
        val nullId = null
        var allResues: OnboardingTutorialData? = OnboardingTutorialData(TutorialBannerData(2132018117, 2132018116), HighlightData(nullId, pulsingId))
        val pitchPulsingDot = host.viewBinding.playerControl.getPitchPulsingDot()
        val pitchId = pitchPulsingDot.id
        var thirdReus: OnboardingTutorialData? = OnboardingTutorialData(TutorialBannerData(2132018119, 2132018118), HighlightData(nullId, pitchId))
        val mixerModuleFragment = host.findMixerFragment()
        var moreId: OnboardingTutorialData? = null
        val moreNotification = mixerModuleFragment?.getMoreButtonNotification()
        val moreIdValue = moreNotification?.id
        // This page exists only when the mixer fragment and its more-button notification view are
        // both present; otherwise it stays null and is skipped below.
        if (moreIdValue != null) {
            moreId = OnboardingTutorialData(TutorialBannerData(2132018111, 2132018120), HighlightData(nullId, moreIdValue))
        }
        val songSectionReus = OnboardingTutorialData(TutorialBannerData(2132018649, 2132018086), HighlightData(nullId, host.viewBinding.badgedImage.id))
        // The list order here is the page order, and it must line up with the ordinals of
        // OnboardingTutorialStep for the start page to be right.
        val all = listOf(allResues, thirdReus, moreId, songSectionReus)
        // tutorialData is the caller's list and is appended to in place, so new pages start at its
        // old size: with 2 existing pages and all four new ones kept, they take indices 2 to 5.
        val firstPage = tutorialData.size
        for (element in all) {
            if (element != null) {
                tutorialData.add(element)
            }
        }
        val onboardingTutorialFragment = OnboardingTutorialFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("ARG_ONBOARDING_DATA", tutorialData)
        // The track control size is the sum of the measured heights of the player control and the
        // content frame, which are both zero if they have not been measured yet.
        bundle.putInt("ARG_TRACK_CONTROL_SIZE", host.viewBinding.playerControl.getMeasuredHeight() + host.viewBinding.contentFrame.getMeasuredHeight())
        // The fragment opens at the page appended for step, counting only the steps kept above.
        bundle.putInt("ARG_CURRENT_PAGE", firstPage + all.take(step.ordinal).count { it != null })
        // For example, with 2 pages passed in, the more-button page missing and step ordinal 3,
        // take(3) keeps two non-null pages, so the fragment opens at page 4, the sections page.
        onboardingTutorialFragment.setArguments(bundle)
        val mainActivity = host.getMainActivity()
        if (mainActivity != null) {
            mainActivity.navigateToFragment(onboardingTutorialFragment, "TAG_ONBOARDING_TUTORIAL", NavAnimation.FADE_OUT_NAV_ANIMATION)
        }
        host.getMixerHostViewModel().setOnboardingActive(true)
        // The callbacks are built for the index of the last page in the combined list and applied
        // to a fresh builder before it is set as the fragment's listener.
        val actionsCallback = host.handleOnboardingTutorialActions(tutorialData.lastIndex)
        val listener = OnboardingTutorialCallbacks.Builder()
        actionsCallback.invoke(listener)
        onboardingTutorialFragment.listener = listener
    }
}
