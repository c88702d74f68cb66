/*
 * Turns each combined subscription and feature-limitation value into a FeatureAvailability and
 * forwards it to the wrapped collector, giving one output per input. The interactor's playlist
 * check is used only for subscribers who are not owners.
 */
package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

import ai.moises.data.FeatureAccess
import ai.moises.data.FeatureAvailability
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonStateCollector(
    private val isOwner: Boolean,
    private val interactor: GetSongSectionEditButtonStateInteractorImpl,
    private val collector: FlowCollector<FeatureAvailability>
) : FlowCollector<UserSubscriptionAndFeatureLimitation> {
    override suspend fun emit(value: UserSubscriptionAndFeatureLimitation) {
        // Subscribed owners always get access; other subscribers depend on the playlist check.
        val computedState = when {
            !value.isSubscriptionActive || !isOwner -> {
                when {
                    value.isSubscriptionActive -> interactor.isFeatureAvailableByPlaylist()
                    // Non-subscribers are Locked when the limitation flag is false and Available
                    // when it is true, so (false, true) gives Available.
                    !value.isFeatureLimitationEnabled -> FeatureAccess.Locked
                    else -> FeatureAccess.Available
                }
            }

            else -> FeatureAccess.Available
        }

        collector.emit(computedState)
    }
}
