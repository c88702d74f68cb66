package ai.moises.exception

class NoLoopSectionFoundException(val position: Long) : Exception("No loop section found at $position.")
