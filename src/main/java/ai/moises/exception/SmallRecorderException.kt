package ai.moises.exception

class SmallRecorderException : Exception("The recording is too small.")
