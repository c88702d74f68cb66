package ai.moises.ui.mixerhost

internal suspend fun MixerHostViewModel.fetchBeatsTrack() {
    // Any missing task, metronome or track list ends the call without fetching anything.
    val taskId = this.currentPlayableTask?.taskId ?: return
    val metronome = this.getMetronome() ?: return
    val tracks = metronome.tracks ?: return
    // Fetches every metronome track of the current task, one after another.
    for (track in tracks) {
        // Each fetch completes before the next begins; a thrown error skips the remaining tracks.
        trackRepository.getStemTrackWithFileOrDownload(
            taskId,
            track
        )
    }
}
