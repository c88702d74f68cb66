/*
 * On a DataFailed session state, it schedules hiding the loading screen through
 * doWhenActivityResumed. Any other state, including null, schedules nothing.
 */
package ai.moises.ui

import ai.moises.data.DataFailed
import ai.moises.data.SessionState
import ai.moises.extension.doWhenActivityResumed

class UserStateObserver(private val activity: MainActivity) : (SessionState?) -> Unit {

    override fun invoke(sessionState: SessionState?) {
        if (sessionState is DataFailed) {
            activity.doWhenActivityResumed(UserStateResumedCallback(activity))
        }

        // Only evaluated; the value is not used
        activity.mainViewModel
    }
}
