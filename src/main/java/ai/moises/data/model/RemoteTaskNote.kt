/*
 * Represents one note on a task, with optional author details and lists of attached files and
 * videos.
 */
package ai.moises.data.model

import java.util.Date

data class RemoteTaskNote(
    val id: String,
    val taskId: String,
    val createdAt: Date?,
    val content: String,
    val authorName: String?,
    val authorAvatar: String?,
    val attachments: List<RemoteAttachment>,
    val videos: List<RemoteVideo>,
) {
    data class RemoteAttachment(
        val url: String,
        val name: String
    )
}
