/*
 * Extension functions that fill and adjust the song instructions view model's state.
 * loadSongInstructions fetches the latest note for songId, remembers its selected video in the
 * video field and publishes a full state to uiStateFlow. setVideoOpenAction relies on that video
 * field, so it has effect only after a load found one. clearVideoOpenAction resets the action, and
 * trackBrandedMediaClick sends an analytics event for branded tasks.
 */
package ai.moises.ui.songintructions

import unnamed.DurationFormat
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.BrandedMediaClickedEvent
import ai.moises.analytics.BrandedSetlistEvent.MediaType
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.model.PlayableTaskType
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun SongInstructionsViewModel.loadSongInstructions() {
    // Any failure here is swallowed, leaving uiStateFlow at its previous value.
    runCatching {
        val songId = songId ?: return@runCatching

        val songInstructions = (taskRepository as TaskRepositoryImpl)
            .getLatestTaskNote(songId)
            ?: return@runCatching

        // video is assigned before the state is built; with no videos it becomes null.
        video = songInstructions.videos
            .takeIf { it.isNotEmpty() }
            ?.let { selectVideoInteractor.invoke(it) }

        val songInstructionsUiState = SongInstructionsUiState(
            authorUiState = AuthorUiState(
                name = songInstructions.authorName,
                avatarUrl = songInstructions.authorAvatarUrl
            ),
            content = songInstructions.content
                .replace(WAgHBKvGVSwhL.kBGQMiIDQHWbA, "<li>&#160;"),
            attachmentsUiState = songInstructions.attachments
                .map {
                    AttachmentUiState(
                        title = it.title,
                        url = it.url
                    )
                },
            videoUiState = video?.let {
                VideoUiState(
                    thumbnailUrl = it.thumbnail.orEmpty(),
                    title = it.title.orEmpty(),
                    durationText = DurationFormat().format2((it.duration / 60.0).toDuration(DurationUnit.MINUTES))
                )
            }
        )

        uiStateFlow.value = songInstructionsUiState
    }
}

internal suspend fun SongInstructionsViewModel.setVideoOpenAction() {
    // Does nothing when no video was selected by the last load.
    video?.let { snapshot ->
        uiStateFlow.update { currentValue ->
            currentValue.copy(
                openVideoAction = getOpenVideoActionInteractor.invoke(snapshot)
            )
        }
    }
}

internal suspend fun SongInstructionsViewModel.clearVideoOpenAction() {
    uiStateFlow.update { currentValue ->
        currentValue.copy(
            openVideoAction = null
        )
    }
}

internal suspend fun SongInstructionsViewModel.trackBrandedMediaClick(url: String) {
    // Returns silently without a current playlist id or current task; only Branded tasks are
    // tracked, always as MediaType.Song.
    val target = (playlistRepository as PlaylistRepositoryImpl).getCurrentPlaylistId() ?: return
    val task = getCurrentPlayableTaskInteractor().first() ?: return
    if (task.type == PlayableTaskType.Branded) {
        AnalyticsManager.instance.register(BrandedMediaClickedEvent(target, MediaType.Song, url, task.taskId))
    }
}
