/*
 * Marks the state StoppedSession, then combines subscription changes of the current user with
 * distinct latest-upload states, storing countUserUpdates' result for each pair via
 * updateUploadCount.
 */
package ai.moises.ui.uploadtrack

import ai.moises.data.StoppedSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun UploadTrackViewModel.setupUserUpdateListener() {
    stateLiveData.value = StoppedSession
    // Only react to users whose subscription changed
    val userFlow = userRepository
      .getCurrentUserAsFlow()
      .distinctUntilChangedBy { userSubscriptionOf(it) }
    userFlow.combine(
      UploadTrackFlow(
        latestUploadsFlow = getLatestUploadsStateUseCase()
      ).distinctUntilChanged()
    ) { _, uploadCount ->
      countUserUpdates(uploadCount)
    }.collectLatest { newUploadCount ->
      updateUploadCount(newUploadCount)
    }
  }
