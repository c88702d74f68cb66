package ai.moises.ui.mixer

internal suspend fun MixerViewModel.resetSongSectionsSelections() {
    val taskId = playableTask?.taskId ?: return
    // One update, so the selection reset for this task commits as one unit.
    sectionRepository.localDataSource.sectionLocalService.dao.resetSongSectionsSelections(taskId)
}
