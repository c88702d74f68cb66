/*
 * Loads the recorded file into the mixer as a single Recording track. It reads the file's duration
 * with MediaMetadataRetriever and derives a start offset from the current playback progress. It
 * then prepares the mixer with a callback that restores full volume. If the tracker is subscribed,
 * that duration becomes its lastInteractionTime.
 */
package ai.moises.ui.recorder

import ai.moises.data.model.FileTrack
import ai.moises.data.model.TrackType
import ai.moises.player.AudioMixer
import android.media.MediaMetadataRetriever
import kotlin.math.roundToLong

class SetupPlaybackCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // A missing file, a failing read or absent duration metadata all yield 0.
        val durationMs = runCatching {
            viewModel.recordingFile
                .takeIf { it.exists() }
                ?.absolutePath
                ?.let {
                    mediaMetadataRetriever.setDataSource(it)
                    mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong()
                }
        }.getOrNull() ?: 0L
        // The retriever is released even when reading failed, and any error from release is
        // ignored.
        runCatching { mediaMetadataRetriever.release() }
        // For example, 60000 ms at progress 0.5 starts playback at 30000.
        val d = (durationMs * viewModel.uiState.value.playbackProgress).roundToLong()
        (viewModel.mixer as AudioMixer).prepare2(
            listOf(
                FileTrack(
                    TrackType.Recording.value,
                    TrackType.Recording,
                    viewModel.recordingFile,
                    durationMs
                )
            ),
            false,
            d,
            RecordingVolumeCallback(viewModel)
        )
        val tracker = viewModel.recorderTracker
        if (tracker.subscribed.get()) {
            tracker.lastInteractionTime = durationMs
        }
    }
}
