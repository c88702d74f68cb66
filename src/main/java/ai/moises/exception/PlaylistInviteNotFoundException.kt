package ai.moises.exception

class PlaylistInviteNotFoundException(val id: String?, cause: Throwable?) :
    Exception("Playlist invite $id not found.", cause)
