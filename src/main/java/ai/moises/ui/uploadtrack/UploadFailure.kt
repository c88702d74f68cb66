package ai.moises.ui.uploadtrack

import state.LoadState

data class UploadFailure(val error: Exception) : LoadState() {
    /**
     * Prints Failure(error=…), dropping the Upload prefix of the class name.
     */
    override fun toString(): String = "Failure(error=$error)"
}
