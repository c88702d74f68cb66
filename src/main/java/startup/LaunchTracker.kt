package startup

import android.app.Activity

/**
 * Told when MainActivity has been created. Nothing in the app reads launch data from it, so it
 * keeps none.
 */
object LaunchTracker {
    fun onMainActivityCreated(activity: Activity) {
    }
}
