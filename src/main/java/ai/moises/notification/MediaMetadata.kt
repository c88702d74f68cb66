/*
 * A nullable title and artist pair; data-class equality lets callers skip updates when metadata is
 * unchanged.
 */
package ai.moises.notification

internal data class MediaMetadata(
    val title: String?,
    val artist: String?,
)
