/*
 * Wraps a song's key as a single string.
 */
package ai.moises.data.model

data class SongKey(
    val key: String
)
