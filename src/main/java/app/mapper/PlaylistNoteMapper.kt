/*
 * Converts a playlist track's notes into RemoteTaskNote objects, each stamped with the task id
 * that the bundle carries under EXTRA_TASK_ID. Attachments and videos are stripped of null
 * entries, and a missing list becomes empty. The map override only casts its input and forwards it
 * to mapNotes.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.RemoteTaskNote
import ai.moises.data.model.RemoteVideo
import ai.moises.graphql.generated.fragment.PlaylistTrackFragment
import ai.moises.graphql.generated.type.VideoOrientation
import android.os.Bundle

object PlaylistNoteMapper : DataMapper<Any?, Any?> {
    public override fun map(bundle: Bundle?, data: Any?): List<RemoteTaskNote> =
        mapNotes(data as List<PlaylistTrackFragment.Note>, bundle)

    /**
     * If the bundle is null or lacks EXTRA_TASK_ID, every note is skipped and the result is empty,
     * so callers must supply the id.
     */
    fun mapNotes(
        notes: List<PlaylistTrackFragment.Note>,
        bundle: Bundle?,
    ): List<RemoteTaskNote> =
        notes.mapNotNull { note ->
            val taskId = bundle
                ?.getString("EXTRA_TASK_ID")
                ?: return@mapNotNull null

            RemoteTaskNote(
                id = note.id,
                taskId = taskId,
                createdAt = note.createdAt,
                content = note.content,
                authorName = note.name,
                authorAvatar = note.avatar,
                attachments = note.attachments
                    ?.filterNotNull()
                    ?.filter { !it.url.isNullOrBlank() }
                    ?.map {
                        // Null entries and null or blank URLs were filtered out before this step,
                        // so the non-null assertion cannot throw. For example, [null, url " ", url
                        // "a"] keeps only the "a" attachment.
                        RemoteTaskNote.RemoteAttachment(
                            url = it.url!!,
                            name = it.name,
                        )
                    } ?: emptyList(),
                videos = note.video?.filterNotNull()?.map { video ->
                    RemoteVideo(
                        title = video.title,
                        thumbnail = video.thumbnail,
                        videoUrl = video.video,
                        duration = video.duration,
                        orientation =
                            when (video.orientation) {
                                // Only PORTRAIT maps to Portrait; every other value falls back to
                                // Landscape, and a null externalUrl becomes an empty string.
                                VideoOrientation.PORTRAIT -> RemoteVideo.Orientation.Portrait
                                else -> RemoteVideo.Orientation.Landscape
                            },
                        externalUrl = video.externalUrl ?: "",
                    )
                } ?: emptyList(),
            )
        }
}
