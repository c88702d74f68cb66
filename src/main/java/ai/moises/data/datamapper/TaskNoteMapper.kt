/*
 * Converts remote task notes into TaskNoteWithAttachments records for local storage, one per
 * remote note and in the same order. Each note's attachments and videos are mapped alongside it.
 * Every entity is given 0 as its id, and attachments and videos also get 0 as taskNoteId, so no id
 * values are assigned here.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.RemoteTaskNote
import ai.moises.data.model.RemoteVideo
import ai.moises.data.model.entity.tasknote.OrientationEntity
import ai.moises.data.model.entity.tasknote.TaskAttachmentEntity
import ai.moises.data.model.entity.tasknote.TaskNoteEntity
import ai.moises.data.model.entity.tasknote.TaskNoteVideoEntity
import ai.moises.data.model.entity.tasknote.TaskNoteWithAttachments
import android.os.Bundle
import java.util.Date

object TaskNoteMapper : DataMapper<List<RemoteTaskNote>, List<TaskNoteWithAttachments>> {
    /**
     * The bundle is ignored; an empty list maps to an empty list.
     */
    override fun map(bundle: Bundle?, data: List<RemoteTaskNote>): List<TaskNoteWithAttachments> {
        // A note without createdAt is stamped with the time of mapping, so mapping the same note
        // twice can give different dates.
        return data.map { program ->
            TaskNoteWithAttachments(
                note =
                    TaskNoteEntity(
                        id = 0L,
                        noteId = program.id,
                        createdAt = program.createdAt ?: Date(),
                        content = program.content,
                        taskId = program.taskId,
                        authorName = program.authorName,
                        authorAvatar = program.authorAvatar),
                attachments =
                    program.attachments.map { attachment ->
                        TaskAttachmentEntity(
                            id = 0,
                            taskNoteId = 0,
                            url = attachment.url,
                            name = attachment.name,
                        )
                    },
                videos =
                    program.videos.map { video ->
                        TaskNoteVideoEntity(
                            id = 0,
                            taskNoteId = 0,
                            title = video.title,
                            thumbnail = video.thumbnail,
                            externalUrl = video.externalUrl,
                            videoUrl = video.videoUrl,
                            duration = video.duration,
                            orientation =
                                when (video.orientation) {
                                    // Orientation maps one-to-one, and the when must be
                                    // exhaustive, so a new RemoteVideo orientation has to be
                                    // handled here.
                                    RemoteVideo.Orientation.Portrait -> OrientationEntity.Portrait
                                    RemoteVideo.Orientation.Landscape -> OrientationEntity.Landscape
                                },
                        )
                    },
            )
        }
    }
}
