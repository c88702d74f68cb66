/*
 * Optional visual and info details for a playlist; every field defaults to null, so any subset can
 * be given.
 */
package ai.moises.domain.model

import ai.moises.data.model.Video

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistMetadata(
    val backgroundUrl: String? = null,
    val backgroundColor: String? = null,
    val logo: String? = null,
    val infoUrl: String? = null,
    val infoTitle: String? = null,
    val videos: List<Video>? = null
) : Parcelable
