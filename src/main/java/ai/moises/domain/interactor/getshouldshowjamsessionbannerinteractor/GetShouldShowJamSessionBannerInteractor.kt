/*
 * Decides whether the jam session banner should be shown by running four checks in sequence: the
 * banner was not shown before, the feature flag is on, a jam session setlist exists, and the
 * account is old enough. Each check returns false early, so later lookups run only if every
 * earlier check passed.
 */
package ai.moises.domain.interactor.getshouldshowjamsessionbannerinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.getjamsessioninteractor.GetJamSessionSetlistInteractor
import app.support.AppSupport
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class GetShouldShowJamSessionBannerInteractor(
    private val userRepository: UserMarker,
    private val userSharedPreferences: UserStore,
    systemClockProvider: AppSupport,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val getJamSessionSetlistInteractor: GetJamSessionSetlistInteractor
) {
    suspend operator fun invoke(): Boolean {
        if (getJamSessionBannerWasShown()) return false
        if (!getFeatureFlag()) return false
        if (!getHasJamSessionSetlist()) return false
        return userHasEnoughLifetime()
    }

    private suspend fun getJamSessionBannerWasShown(): Boolean {
        return userSharedPreferences.getJamSessionBannerWasShown()
    }

    /**
     * When the config lookup returns null, this falls back to the flag's declared default, which
     * must be a Boolean for the cast to succeed.
     */
    private suspend fun getFeatureFlag(): Boolean {
        return getFeatureConfigAsyncInteractor(AppFeatureConfig.JamSessionLaunchBanner)
            ?: (AppFeatureConfig.JamSessionLaunchBanner.defaultValue as Boolean)
    }

    private suspend fun getHasJamSessionSetlist(): Boolean {
        return getJamSessionSetlistInteractor() != null
    }

    private suspend fun userHasEnoughLifetime(): Boolean {
        // A missing user or creation date counts as not eligible.
        val currentUser = userRepository.getCurrentUser() ?: return false

        val creationTime = currentUser.createdAt ?: return false
        // Because of abs, a creation time in the future is measured by its distance from now.
        val difference = abs(System.currentTimeMillis() - creationTime.time)
        // The value is whole hours, truncated. For example, 23h59m gives 23 and fails, while 30h
        // gives 30 and passes the 24 threshold.
        val differenceInDays = TimeUnit.MILLISECONDS.toHours(difference)

        return differenceInDays >= 24
    }
}
