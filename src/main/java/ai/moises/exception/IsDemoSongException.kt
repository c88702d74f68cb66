package ai.moises.exception

class IsDemoSongException : Exception("The song is a demo song.")
