/*
 * Callback that opens the app's settings screen; it is used for blocked read/write permissions.
 */
package ai.moises.utils

import ai.moises.extension.openAppSettings
import androidx.appcompat.app.AppCompatActivity

/**@suppress*/
internal class ReadWritePermissionOpenSettings(private val activity: AppCompatActivity) : () -> Unit {

    /**@suppress*/
    override fun invoke() {
        activity.openAppSettings()
    }

}
