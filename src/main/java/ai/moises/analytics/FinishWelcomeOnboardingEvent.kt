/*
 * Builds the analytics event for finishing the welcome onboarding. The init block fills the
 * inherited bundle with one rounded time per page plus the skipped flag. equals, hashCode and
 * toString compare, hash and print only the two constructor properties.
 */
package ai.moises.analytics

import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.extension.roundFloat
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN
import androidx.compose.ui.unit.gAl.JIuuoHxHb

class FinishWelcomeOnboardingEvent(
    val onboardingPageViewTimes: List<OnboardingPageViewTime>,
    val skipped: Boolean,
) : AnalyticsEvent(IoKqnFN.fLjrYbXxoMWlva, 7) {
    init {
        for (onboardingPageViewTime in onboardingPageViewTimes) {
            // The key is time_on_ followed by the page name, and milliseconds become seconds
            // rounded to two places, so 2500 ms is stored as 2.5; pages that share a name
            // overwrite each other.
            bundle.putFloat(
                "time_on_${onboardingPageViewTime.pageName}",
                roundFloat(2, onboardingPageViewTime.timeDurationMs / 1000f),
            )
        }

        bundle.putBoolean("skipped", skipped)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FinishWelcomeOnboardingEvent) {
            return false
        }
        if (onboardingPageViewTimes != other.onboardingPageViewTimes) {
            return false
        }
        return skipped == other.skipped
    }

    override fun hashCode(): Int {
        val result = onboardingPageViewTimes.hashCode() * 31
        return skipped.hashCode() + result
    }

    override fun toString(): String {
        return "FinishWelcomeOnboardingEvent(onboardingPageViewTimes=" + onboardingPageViewTimes +
            JIuuoHxHb.stXOctsqs + skipped + ")"
    }
}
