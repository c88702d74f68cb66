/*
 * Takes the recording-permission result and defers its handling until the fragment is resumed,
 * wrapping the granted flag in a RecordPermissionRequest whose result goes to a
 * RecordPermissionResultHandler for the same fragment.
 */
package ai.moises.ui.recorder

import ai.moises.extension.doWhenFragmentResumed
import androidx.activity.result.ActivityResultCallback

class RecorderPermissionCallback(private val fragment: RecorderFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        fragment.doWhenFragmentResumed(
            RecordPermissionRequest(recordingPermissionResult = result, onResult = RecordPermissionResultHandler(fragment))
        )
    }
}
