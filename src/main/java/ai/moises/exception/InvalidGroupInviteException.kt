package ai.moises.exception

class InvalidGroupInviteException : Exception("Invalid group invite.")
