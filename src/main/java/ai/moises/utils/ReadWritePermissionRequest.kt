/*
 * Request callback that launches the held launcher for one stored permission name when invoked.
 */
package ai.moises.utils

import androidx.activity.result.ActivityResultLauncher

/**@suppress*/
internal class ReadWritePermissionRequest(
    private val requestPermissionLauncher: ActivityResultLauncher<String>,
    private val permissionName: String
) : () -> Unit {

    /**@suppress*/
    override fun invoke() {
        requestPermissionLauncher.launch(permissionName)
    }

}
