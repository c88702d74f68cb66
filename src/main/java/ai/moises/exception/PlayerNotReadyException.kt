package ai.moises.exception

class PlayerNotReadyException : Exception("The player is not ready.")
