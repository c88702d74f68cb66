/*
 * One setlist member record, with optional name and avatar and a creator flag.
 */
package ai.moises.data.model.entity.setlistmember

public data class SetlistMemberEntity(
    val id: Long,
    val memberId: String,
    val setlistId: String,
    val name: String?,
    val avatarUrl: String?,
    val isCreator: Boolean,
)
