package ai.moises.exception

class NoCurrentTaskToLoadSeparation : Exception("No current task to load the separation of.")
