/*
 * Callback that opens the app's settings screen for the held activity.
 */
package ai.moises.utils

import ai.moises.extension.openAppSettings
import androidx.appcompat.app.AppCompatActivity

internal class MultiplePermissionsOpenSettings(private val activity: AppCompatActivity) : () -> Unit {

    override fun invoke() {
        activity.openAppSettings()
    }

}
