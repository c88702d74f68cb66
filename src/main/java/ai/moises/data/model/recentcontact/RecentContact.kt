/*
 * Holds a recent contact; withName builds a copy with a new name, keeping id, the private
 * memberId, avatarUrl and invited.
 */
package ai.moises.data.model.recentcontact

data class RecentContact(
    val id: Long,
    private val memberId: String,
    val name: String,
    val avatarUrl: String,
    val invited: Boolean
) {
    companion object {
        @JvmStatic
        fun withName(contact: RecentContact, newName: String): RecentContact {
            return RecentContact(contact.id, contact.memberId, newName, contact.avatarUrl, contact.invited)
        }
    }
}
