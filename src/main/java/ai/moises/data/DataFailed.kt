package ai.moises.data

/**
 * Represents the error occurred.
 *
 * @property exception the actual error occurred.
 */
data class DataFailed(val exception: Exception) : SessionState() {
    /**
     * Prints with the same "Failed" prefix as UpdateFailed.
     */
    override fun toString() = "Failed(exception=$exception)"
}
