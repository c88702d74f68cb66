/*
 * Zero-argument action that asks the main activity to enable notifications.
 */
package ai.moises.ui.premiumgate

import ai.moises.ui.MainActivity

internal class EnableNotificationsAction(
    private val mainActivity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        mainActivity.enableNotification()
    }
}
