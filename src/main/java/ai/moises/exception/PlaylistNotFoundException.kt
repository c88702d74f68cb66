package ai.moises.exception

class PlaylistNotFoundException(val id: String) : Exception("Playlist $id not found.")
