/*
 * Hands the admin-screen callback to doWhenActivityResumed on the main activity.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed

class ShakeDetectorAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.doWhenActivityResumed(ShakeAdminScreenCallback)
    }
}
