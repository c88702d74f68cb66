package ai.moises.exception

class LostConnectionException : Exception("Lost connection.")
