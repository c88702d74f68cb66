package ai.moises.exception

class FailedToJoinPlaylistException(val invitationId: String) :
    Exception("Failed to join playlist with invitation $invitationId.")
