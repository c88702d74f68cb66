package ai.moises.exception

class SaveFileFailedException(message: String) : Exception(message)
