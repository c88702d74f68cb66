package ai.moises.exception

class FailedToSendPlaylistInviteException(val setlistId: String, val memberId: String) :
    Exception("Failed to send invite of playlist $setlistId to $memberId.")
