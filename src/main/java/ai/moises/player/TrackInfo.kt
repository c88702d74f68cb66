package ai.moises.player

import android.graphics.Bitmap

/**
 * What the media session shows for the playing task: its title, the position and the artwork.
 */
internal data class TrackInfo(
    val title: String,
    val position: Long,
    val bitmap: Bitmap?
)
