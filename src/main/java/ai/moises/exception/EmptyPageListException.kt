package ai.moises.exception

class EmptyPageListException(val reason: Reason) : Exception("Empty page list: $reason") {
    enum class Reason { OUT_OF_DATA, NO_CONNECTION }
}
