/*
 * Tells whether the current user is on a free plan and has closed the first mixer, reading the
 * user and a stored flag on the injected dispatcher.
 */
package ai.moises.domain.interactor.isfreeuserandplayedthefirstsong

import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.sharedpreferences.userstore.UserStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class IsFreeUserAndPlayedTheFirstSongInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val sharedPref: UserStore
) {
    suspend operator fun invoke(): Boolean = withContext(dispatcher) {
        val user: User? = (userRepository as UserRepositoryImpl).getCurrentUser()
        // No user, or a subscriptionActive of null or true, counts as not free.
        val isFreeUser = user != null && user.subscriptionActive == false
        // A missing key defaults to true, so only a stored false makes this check fail.
        val isFirstMixerClosed = (sharedPref as UserSharedPreferencesImpl).sharedPreferences
            .getBoolean("USER_FIRST_MIXER_CLOSED", true)

        isFreeUser && isFirstMixerClosed
    }
}
