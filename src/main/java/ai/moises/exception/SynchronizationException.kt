package ai.moises.exception

class SynchronizationException(message: String?, cause: Throwable?) : Exception(message, cause)
