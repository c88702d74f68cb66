package ai.moises.ui.mixerhost

import ai.moises.data.repository.trackrepository.getStemTrackWithFileOrDownload

internal suspend fun MixerHostViewModel.fetchBeatsTrack() {
    // Any missing task, metronome or track list ends the call without fetching anything.
    val taskId = this.currentTask?.taskId ?: return
    val metronome = this.getMetronome() ?: return
    val tracks = metronome.tracks ?: return
    // Fetches every metronome track of the current task, one after another.
    for (track in tracks) {
        // Each fetch completes before the next begins; a thrown error skips the remaining tracks.
        getStemTrackWithFileOrDownload(
            this.trackRepository,
            taskId,
            track
        )
    }
}
