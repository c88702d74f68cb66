package ai.moises.data.model.entity.setlist

public data class SetlistEntity(
    val id: Long,
    val setlistId: String,
    val totalSongs: Int,
) {
    /**
     * An empty companion still lets extension functions be called on SetlistEntity itself.
     */
    public companion object
}
