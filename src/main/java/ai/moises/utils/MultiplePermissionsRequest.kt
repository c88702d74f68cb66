/*
 * Request callback that launches the held launcher with all stored permission names as one batch.
 */
package ai.moises.utils

import androidx.activity.result.ActivityResultLauncher

/**@suppress*/
internal class MultiplePermissionsRequest(
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
    private val permissionsNames: Array<String>
) : () -> Unit {

    /**@suppress*/
    override fun invoke() {
        requestPermissionLauncher.launch(permissionsNames)
    }

}
