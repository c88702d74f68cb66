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

/** The same setlist under the stored row [id], so an update targets that row. */
fun SetlistEntity.Companion.withId(entity: SetlistEntity, id: Long): SetlistEntity = entity.copy(id = id)
