package ai.moises.ui.notificationsettings

import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.FunctionAdapter

class NotificationPermissionCallback(
    private val fragment: UserNotificationsCenterFragment
) : ActivityResultCallback<Boolean>, FunctionAdapter {

    /**
     * A bound method reference, so it depends on both the fragment instance and the method.
     */
    override fun getFunctionDelegate(): Function<*> =
        fragment::onRequestOffloadPostNotificationPermission

    /**
     * The result is passed through unchanged.
     */
    override fun onActivityResult(result: Boolean) {
        fragment.onRequestOffloadPostNotificationPermission(result)
    }

    // Two callbacks are equal when they delegate to the same function reference
    override fun equals(other: Any?): Boolean {
        if (other !is ActivityResultCallback<*> || other !is FunctionAdapter) {
            return false
        }
        // Two callbacks built for the same fragment compare equal.
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
