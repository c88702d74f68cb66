/*
 * Reports that the track time limitation warning is needed whenever the current user is missing or
 * lacks an active subscription, blocking while the user loads.
 */
package ai.moises.utils.tracktimelimitationwarning

import ai.moises.data.repository.userrepository.UserMarker

import kotlinx.coroutines.runBlocking

/**
 * For debugging purposes
 */
class DebugTrackTimeLimitationWarningStrategy(
    private val userRepository: UserMarker
) : TrackTimeLimitationWarningListener {

    override fun needToShowWarning(): Boolean = runBlocking {
        val user = userRepository.getCurrentUser()
        user?.subscriptionActive != true
    }

}
