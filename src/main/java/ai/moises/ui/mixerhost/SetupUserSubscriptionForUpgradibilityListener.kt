/*
 * For a current user without an active subscription who has a pending task, watches the user flow
 * until the subscription turns active, then starts watching that task.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.collectUntil

private suspend fun MixerHostViewModel.setupUserSubscriptionForUpgradibilityListener() {
    // Nothing happens when there is no current user, the active flag is null, or the subscription
    // is already active.
    userRepository.getCurrentUser()?.subscriptionActive?.takeIf { isSubscriptionActive ->
        !isSubscriptionActive
    }?.let {
        pendingTask?.let { lastPendingTask ->
            // Once the user becomes a subscriber, start watching the pending task
            userRepository
                .getCurrentUserAsFlow()
                .collectUntil(
                    {
                        it?.subscriptionActive == true
                    }
                ) {
                    it?.let {
                        if (it.subscriptionActive == true) {
                            startWatchTaskInteractor.invoke(
                                taskId = lastPendingTask.taskId
                            )
                        }
                    }
                }
        }
        return
    }
}
