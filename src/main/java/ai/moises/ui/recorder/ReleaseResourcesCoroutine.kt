/*
 * Tears down the recorder session. When the tracker is subscribed, it sends one mic_recorder
 * analytics event with the plan, recording time and last interaction, then resets the tracker.
 * Afterwards it always releases the view model and passes the view model scope's context to D.i.
 */
package ai.moises.ui.recorder

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.NamedParamsEvent
import ai.moises.analytics.RecorderEvent
import ai.moises.data.model.User
import kotlinx.coroutines.D

class ReleaseResourcesCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val tracker = viewModel.recorderTracker
        // Clearing subscribed makes a later call skip this event block.
        if (tracker.subscribed.get()) {
            tracker.subscribed.set(false)
            val analytics = AnalyticsManager
            val subscriptionPlan = tracker.subscriptionPlan
            val lastInteraction = tracker.lastInteraction
            val recordingTime = tracker.lastInteractionTime
            val event = NamedParamsEvent("mic_recorder")
            event.bundle.putString(
                "subscription_type",
                when (subscriptionPlan) {
                    User.SubscriptionPlan.Free -> "free"
                    User.SubscriptionPlan.Premium -> "premium"
                    User.SubscriptionPlan.Pro -> "pro"
                }
            )
            // Converts milliseconds to seconds, so 12500 becomes 12.5.
            event.bundle.putFloat("recording_time", recordingTime / 1000.0f)
            event.bundle.putString("last_interaction", lastInteraction.value)
            analytics.register(event)
            // Resets to NoRecord and zero so stale values are not reported again.
            tracker.lastInteraction = RecorderEvent.LastInteraction.NoRecord
            tracker.lastInteractionTime = 0L
        }
        viewModel.release()
        D.i(viewModel.viewModelScope.coroutineContext)
    }
}
