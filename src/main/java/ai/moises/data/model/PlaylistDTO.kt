/*
 * Holds a playlist's fields as immutable values, with its creator, display metadata and kind
 * nested as their own types; data-class equality compares every field, nested ones included.
 */
package ai.moises.data.model

import java.util.Date

data class PlaylistDTO(
    val id: String,
    val name: String,
    val description: String?,
    val type: PlaylistTypeDTO,
    val totalSongs: Int,
    val guestsCount: Int,
    val isGlobal: Boolean,
    val isShared: Boolean,
    val inviteId: String?,
    val creator: CreatorDTO?,
    val expiresAt: Date?,
    val isFull: Boolean,
    val metadata: PlaylistMetadataDTO?,
    val viewOnly: Boolean
) {
    data class CreatorDTO(
        val id: String,
        val name: String
    )

    data class PlaylistMetadataDTO(
        val backgroundUrl: String?,
        val backgroundColor: String?,
        val logo: String?,
        val infoUrl: String?,
        val infoTitle: String?,
        val videos: List<Video>?
    )

    /**
     * Constants keep their exact case, so name-based lookup such as valueOf must match it.
     */
    enum class PlaylistTypeDTO {
        Common,
        Collection,
        JamSession,
        Branded
    }
}
