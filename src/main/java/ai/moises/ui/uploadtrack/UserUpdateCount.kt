package ai.moises.ui.uploadtrack

import ai.moises.data.DataLoaded
import kotlinx.coroutines.flow.first

internal suspend fun UploadTrackViewModel.countUserUpdates(
    previousUploadCount: Int
  ): Int {
    // Takes one value, then stops collecting.
    val state = getUserAvailableCreditsFlowInteractor()
      .first()

    // Falls back to 1 when the loaded state carries no integer count
    val currentUploadCount = (state as? DataLoaded)?.value as? Int ?: 1

    state?.let {
      stateLiveData.value = it
    }

    // Example: credits loaded as 5, previous 3, returns 2.
    return currentUploadCount - previousUploadCount
  }
