/*
 * Models a playlist as the app keeps it and builds one from a PlaylistDTO. fromDTO copies each DTO
 * field, converts the type by constant name, and builds the creator and metadata entities only
 * when the DTO has them. fromDto and asPlaylistEntity are other names for fromDTO.
 */
package ai.moises.data.model

import java.util.Date

/**
 * A playlist (setlist) as the app keeps it, built from the backend's PlaylistDTO.
 */
data class PlaylistEntity(
    val id: String,
    val name: String,
    val description: String?,
    val type: PlaylistTypeEntity,
    val totalSongs: Int,
    val guestCount: Int,
    val isGlobal: Boolean,
    val isShared: Boolean,
    val inviteId: String?,
    val creator: CreatorEntity?,
    val expiresAt: Date?,
    val isFull: Boolean,
    val metadata: PlaylistMetadataEntity?,
    val viewOnly: Boolean,
) {
    /** Whether the playlist opens premium features to its guests: nothing the backend sends says so. */
    val allowsAuditioning: Boolean get() = false

    data class CreatorEntity(val id: String, val name: String)

    data class PlaylistMetadataEntity(
        val backgroundUrl: String?,
        val backgroundColor: String?,
        val logo: String?,
        val infoUrl: String?,
        val infoTitle: String?,
        val videos: List<Video>?,
    )

    /**
     * fromDTO looks these constants up by the DTO type's name, so each DTO type constant needs a
     * constant of the same name here, or valueOf throws IllegalArgumentException.
     */
    enum class PlaylistTypeEntity { Common, Collection, JamSession, Branded }

    companion object {
        /**
         * The DTO's guestsCount becomes guestCount, and a null creator or metadata stays null.
         */
        fun fromDTO(playlistDTO: PlaylistDTO): PlaylistEntity = with(playlistDTO) {
            PlaylistEntity(
                id = id,
                name = name,
                description = description,
                type = PlaylistTypeEntity.valueOf(type.name),
                totalSongs = totalSongs,
                guestCount = guestsCount,
                isGlobal = isGlobal,
                isShared = isShared,
                inviteId = inviteId,
                creator = creator?.let { CreatorEntity(it.id, it.name) },
                expiresAt = expiresAt,
                isFull = isFull,
                metadata = metadata?.let {
                    // videos is passed through as the same list object the DTO metadata holds.
                    PlaylistMetadataEntity(it.backgroundUrl, it.backgroundColor, it.logo, it.infoUrl, it.infoTitle, it.videos)
                },
                viewOnly = viewOnly,
            )
        }

        fun fromDto(playlistDTO: PlaylistDTO): PlaylistEntity = fromDTO(playlistDTO)

        fun asPlaylistEntity(playlistDTO: PlaylistDTO): PlaylistEntity = fromDTO(playlistDTO)
    }
}
