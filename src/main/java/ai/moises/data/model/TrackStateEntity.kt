package ai.moises.data.model

/**
 * The saved mixer state of one track of a task: on/off, volume and balance.
 */
data class TrackStateEntity(
    val type: TrackType,
    val isActivated: Boolean,
    val volume: Float,
    val leftVolume: Float,
    val rightVolume: Float,
    val trackId: String,
    val trackRole: TrackRole?,
    val volumeBeforeSliding: Float?,
    val isBlocked: Boolean,
) {
    val id: String get() = trackId
    val trackType: TrackType get() = type

    /** Same sound: activation, volume and balance match (the rest may differ). */
    fun isEquivalentTo(other: TrackStateEntity): Boolean =
        trackId == other.trackId && isActivated == other.isActivated && volume == other.volume &&
            leftVolume == other.leftVolume && rightVolume == other.rightVolume

    companion object {
        const val DEFAULT_VOLUME = 1f

        fun create(type: TrackType, trackId: String, trackRole: TrackRole?): TrackStateEntity =
            TrackStateEntity(type, true, DEFAULT_VOLUME, DEFAULT_VOLUME, DEFAULT_VOLUME, trackId, trackRole, null, false)

        fun fromTrack(track: Track): TrackStateEntity =
            create(track.type, track.id, (track as? StemTrack)?.role)
    }
}
