/*
 * Carries the fields for inserting a notification message; unlike the stored entity it has no id
 * or synched flag.
 */
package ai.moises.data.model.entity.notificationmessage

import strings.table.StringTable

data class NotificationMessageInsertData(
    val messageId: String,
    val sentAt: Long,
    val content: String,
    val read: Boolean
) {

    /**
     * The text after read is appended from StringTable.INSERT_DATA_SUFFIX.
     */
    override fun toString(): String =
        "NotificationMessageInsertData(messageId=$messageId, sentAt=$sentAt, content=$content, read=$read" +
            StringTable.INSERT_DATA_SUFFIX
}
