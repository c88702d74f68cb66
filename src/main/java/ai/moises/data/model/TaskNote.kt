package ai.moises.data.model

/**
 * Represents a note associated with a task, including the author, content, and optional attachments and videos.
 *
 * This data class encapsulates all the information related to a task note, such as who created it,
 * the text content, and any attachments or video references that may be included.
 *
 * @property id A unique identifier for the note.
 * @property authorName The display name of the note's author.
 * @property authorAvatarUrl The URL of the note author's profile avatar.
 * @property content The text content of the note.
 * @property attachments A list of attachments associated with the note. Can be empty if no attachments.
 * @property videos A list of video references associated with the note. Can be empty if no videos.
 */
data class TaskNote(
    val id: Long,
    val authorName: String,
    val authorAvatarUrl: String,
    val content: String,
    val attachments: List<TaskNoteAttachment>,
    val videos: List<Video>
) {
    /**
     * An attachment of a task note, made of a title and the URL it points to.
     */
    data class TaskNoteAttachment(
        val title: String,
        val url: String
    )
}
