package ai.moises.ui.playlist.playlist

/**
 * One-off events of the playlist screen, posted to PlaylistViewModel.event.
 */
sealed class Event {
    sealed class ErrorEvent : Event() {
        /** The playlist could not be reached for lack of a connection. */
        object ConnectivityError : ErrorEvent()

        /** The server failed to send the playlist; showSheet asks for the error sheet. */
        data class ServerError(val showSheet: Boolean) : ErrorEvent()
    }
}
