package androidx.compose.foundation.relocation.avwX

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object BSgcO {
    const val HfPZcvqorh = "description" // ReleasesFragment selects "translations { lang title description ... }"
    const val HznByk = "metadata" // TrackMetadataQuery selects "track(id: $trackId) { metadata { ... } }"
    const val TwOdI = "offset" // NotificationFeedQuery passes "pagination: { limit: $pageLimit offset: $offset }"
    const val XxANX = "XxANX"
    const val cnoeibDRjGTV = "video" // PlaylistFragmentImpl_ResponseAdapter.Custom reads the field after infoTitle as "video"
    const val mMd = "mMd"
}
