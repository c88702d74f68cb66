/*
 * Bundles one playlist with string keys to delete and reorders to apply.
 */
package ai.moises.data.model

data class PlaylistChanges(
    val playlist: PlaylistEntity,
    val deleteSet: Set<String>,
    val reorders: List<Reorder>
)
