package ai.moises.ui.playlist.playlist

/**
 * This is the terminal collector for PlaylistObserverJob. The combiner has already applied every
 * value.
 */
internal class PlaylistObserverCompletion : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        // Values are ignored; collecting only keeps the combined flow running.
    }
}
