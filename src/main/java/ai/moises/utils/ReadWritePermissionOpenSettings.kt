package ai.moises.utils

import ai.moises.extension.openAppSettings
import ui.BaseActivity

/**@suppress*/
internal class ReadWritePermissionOpenSettings(private val activity: BaseActivity) : () -> Unit {

    /**@suppress*/
    override fun invoke() {
        // Takes the same settings route as MultiplePermissionsOpenSettings, for the
        // single-permission flow.
        activity.openAppSettings()
    }

}
