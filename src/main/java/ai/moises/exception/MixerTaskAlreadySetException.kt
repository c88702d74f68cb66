package ai.moises.exception

class MixerTaskAlreadySetException : Exception("The mixer task is already set.")
