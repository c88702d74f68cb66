package ai.moises.exception

class NoResultsException : Exception("No results.")
