/*
 * One setlist contact record, with optional name and avatar and an invited flag.
 */
package ai.moises.data.model.entity.recentcontact

public data class RecentContactEntity(
    val id: Long,
    val setlistId: String,
    val memberId: String,
    val name: String?,
    val avatarUrl: String?,
    val invited: Boolean,
)
