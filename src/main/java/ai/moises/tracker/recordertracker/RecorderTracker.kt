/*
 * Tracks recorder interaction state and loads the current user's subscription plan once, in a
 * coroutine on the given dispatcher, after resetting the interaction fields.
 */
package ai.moises.tracker.recordertracker

import ai.moises.analytics.RecorderEvent
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

internal class RecorderTracker(
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    internal var lastInteractionTime: Long = 0
    internal var lastInteraction: RecorderEvent.LastInteraction = RecorderEvent.LastInteraction.NoRecord
    private var subscriptionPlan = User.SubscriptionPlan.Free
    internal val subscribed = AtomicBoolean(false)

    fun setupUserSubscription() {
        if (subscribed.get()) return
        lastInteraction = RecorderEvent.LastInteraction.NoRecord
        lastInteractionTime = 0
        scope.launch {
            runCatching {
                // A null user or subscription keeps the previous plan, and runCatching swallows
                // any error thrown by the lookup.
                subscriptionPlan = userRepository.getCurrentUser()?.subscription
                    ?.subscriptionPlan ?: return@launch
            }
        }
        // This is set before the launched load finishes, so later calls return early even while
        // the plan is still loading.
        subscribed.set(true)
    }
}
