package ai.moises.exception

class EmptyFileListException : Exception("The file list is empty.")
