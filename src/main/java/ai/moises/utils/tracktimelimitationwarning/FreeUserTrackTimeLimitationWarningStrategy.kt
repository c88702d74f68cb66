/*
 * Shows the track time limitation warning only to users without an active subscription, and only
 * if it has never been recorded as shown or was last shown at least 30 days ago.
 */
package ai.moises.utils.tracktimelimitationwarning

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.runBlocking

class FreeUserTrackTimeLimitationWarningStrategy(
    private val userRepository: UserMarker
) : TrackTimeLimitationWarningListener {

    override fun needToShowWarning(): Boolean {

        val isFreeUser = runBlocking {
            val currentUser = userRepository.getCurrentUser()
            with(currentUser) { this?.subscriptionActive != true }
        }

        if (!isFreeUser) {
            return false
        }

        // If UserSharedPreferencesImpl.instance is null the result is false, so no warning is
        // shown.
        val warningWasNotShownYet = UserSharedPreferencesImpl.instance?.run {
            val shownLastTime = sharedPreferences.getLong("user_track_limitation_warning_last_shown", 0L)
            val currentTime = System.currentTimeMillis()
            // Because of abs, a stored time 30 or more days in the future also counts as due.
            shownLastTime == 0L || (TimeUnit.MILLISECONDS.toDays(abs(currentTime - shownLastTime)) >= 30)
        } ?: false

        return warningWasNotShownYet
    }
}
