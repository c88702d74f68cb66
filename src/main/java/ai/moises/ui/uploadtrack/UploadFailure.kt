/*
 * Load state that holds the exception which ended a load.
 */
package ai.moises.ui.uploadtrack


data class UploadFailure(val error: Exception) : LoadState() {
    override fun toString(): String = "Failure(error=$error)"
}
