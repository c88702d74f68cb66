package ai.moises.exception

class FailedToAcceptGroupInviteException : Exception("Failed to accept group invite.")
