package ai.moises.data

/**
 * Represents that the update has failed.
 *
 * @property exception the actual error that has occurred.
 */
data class UpdateFailed(val exception: Exception) : UploadState() {
    /**
     * Prints with the same "Failed" prefix as DataFailed.
     */
    override fun toString() = "Failed(exception=$exception)"
}
