/*
 * Load state that holds the file that finished loading.
 */
package ai.moises.ui.uploadtrack

import java.io.File

data class UploadFileLoaded(val file: File) : LoadState() {
    override fun toString(): String = "FileLoaded(file=$file)"
}
