package ai.moises.exception

class FailedToSharePlaylistException(val playlistId: String) : Exception("Failed to share playlist $playlistId.")
