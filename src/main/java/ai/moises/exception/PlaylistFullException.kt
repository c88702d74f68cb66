package ai.moises.exception

class PlaylistFullException(val playlistId: String) : Exception("Playlist $playlistId is full.")
