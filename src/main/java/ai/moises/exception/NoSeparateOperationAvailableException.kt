package ai.moises.exception

class NoSeparateOperationAvailableException(val taskId: String?, val playlistTaskId: String?) :
    Exception("No separate operation available for task $taskId (playlist task $playlistTaskId).")
