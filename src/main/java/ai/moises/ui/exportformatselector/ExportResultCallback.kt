/*
 * Receives the permission request result and submits the export only when permission was granted.
 */
package ai.moises.ui.exportformatselector

import androidx.activity.result.ActivityResultCallback

/**
 * The export result callback.
 */
class ExportResultCallback(
    private val fragment: ExportExtensionSelectorFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.submitExport()
        }
    }

}
