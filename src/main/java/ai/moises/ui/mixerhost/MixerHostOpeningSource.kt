package ai.moises.ui.mixerhost

/**
 * Source from which the [MixerHostFragment] was opened.
 */
enum class MixerHostOpeningSource {
    Library,

    Playlist;

    /**
     * Maps this source to its [ai.moises.player.playqueue.PlayQueueContext].
     */
    fun toPlayQueueContext(): ai.moises.player.playqueue.PlayQueueContext = when (this) {
        // Each source maps to the same-named context; an unmatched entry falls back to Unknown.
        Library -> ai.moises.player.playqueue.PlayQueueContext.Library
        Playlist -> ai.moises.player.playqueue.PlayQueueContext.Playlist
        else -> ai.moises.player.playqueue.PlayQueueContext.Unknown
    }
}
