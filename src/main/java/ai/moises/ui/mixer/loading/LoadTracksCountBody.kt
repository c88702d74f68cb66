package ai.moises.ui.mixer.loading

import ai.moises.data.model.isInProgress
import ai.moises.data.model.operations.SeparateOperation

internal suspend fun MixerLoadingViewModel.loadTracksCountBody() {
    // Without a task, tracksCount is left unchanged.
    task?.let {
        val args = getCurrentTaskOperationInteractor.getCurrentTaskOperation(
            id = it.taskId ?: "",
            operations = it.operations,
            type = SeparateOperation::class
        )
        // Operations without a status or still in progress have no usable tracks
        val tracks = (args as SeparateOperation?)
            ?.takeUnless { it.status?.isInProgress() != false }
            ?.tracksList
            .orEmpty()

        // Falls back to five tracks when none are known yet
        val tracksCount = if (tracks.isNotEmpty()) tracks.size else 5
        // If the state is null it stays null; only tracksCount is replaced.
        mutableState.value = mutableState.value?.copy(tracksCount = tracksCount)
    }
}
