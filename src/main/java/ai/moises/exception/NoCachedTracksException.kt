package ai.moises.exception

class NoCachedTracksException(val taskId: String?, val playlistTaskId: String?) :
    Exception("No cached tracks for task $taskId (playlist task $playlistTaskId).")
