/*
 * Watches session state and passes the splash screen to SplashScreenGoToMainScreen when loading
 * fails or pauses.
 */
package ai.moises.ui.splashscreen

import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import androidx.lifecycle.Observer

class SplashScreenStateObserver(
    private val splashScreen: SplashScreen
) : Observer<SessionState> {
    override fun onChanged(state: SessionState) {
        // Any other state, such as ActiveSession, does nothing.
        if ((state is DataFailed) || (state == PausedSession.instance)) {
            SplashScreenGoToMainScreen(splashScreen)
        }
    }
}
