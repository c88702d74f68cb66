/*
 * Holds a stored notification message with its read and synched flags, plus two nested update
 * shapes: UpdateRead sets read and synched for one id, and UpdateSynced marks one id as synched.
 * equals is still generated from all six constructor properties.
 */
package ai.moises.data.model.entity.notificationmessage

data class NotificationMessageEntity(
    val id: Long,
    val sentAt: Long,
    val messageId: String,
    val content: String,
    val read: Boolean,
    val synched: Boolean
) {

    // Hashes fields in declaration order (id, messageId, sentAt, read, synched, content), not constructor order.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + messageId.hashCode()
        result = result * 31 + sentAt.hashCode()
        result = result * 31 + read.hashCode()
        result = result * 31 + synched.hashCode()
        result = result * 31 + content.hashCode()
        return result
    }

    /**
     * Lists fields in the same order used by hashCode, with content last.
     */
    override fun toString(): String =
        "NotificationMessageEntity(id=$id, messageId=$messageId, sentAt=$sentAt, read=$read, synched=$synched, content=$content)"

    data class UpdateRead(
        val id: Long,
        val read: Boolean,
        val synched: Boolean
    )

    /**
     * synched is a body property fixed to true, so generated data-class members would ignore it;
     * the overrides below include it.
     */
    data class UpdateSynced(val id: Long) {
        val synched: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateSynced) {
                return false
            }
            if (id != other.id) {
                return false
            }
            return synched == other.synched
        }

        /**
         * For id 5 this gives 5 * 31 + true.hashCode() = 155 + 1231 = 1386.
         */
        override fun hashCode(): Int = id.hashCode() * 31 + synched.hashCode()

        override fun toString(): String = "UpdateSynced(id=$id, synched=$synched)"
    }
}
