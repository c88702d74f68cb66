/*
 * Request callback that launches the held launcher for the audio record permission each time it is
 * invoked.
 */
package ai.moises.utils

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

/**@suppress*/
internal class AudioRecordPermissionRequest(
    private val requestPermissionLauncher: ActivityResultLauncher<String>
) : () -> Unit {

    /**@suppress*/
    override fun invoke() {
        requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

}
