/*
 * Waits on the current-user flow, then refreshes that user's token and, if a stored flag asks for
 * it, sets the email marketing preference and clears the flag.
 */
package ai.moises.domain.interactor.enablemarketingemailifneededinteractor

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.extension.collectUntil

class EnableEmailMarketingIfNeededInteractor(
    private val userSharedPreferences: UserStore,
    private val userRepository: UserMarker,
    private val userTokenInteractor: UserTokenInteractorImpl
) {
    suspend operator fun invoke() {
        // Only a non-null user satisfies the predicate, and the block ignores each value, so this
        // step only waits on the flow.
        userRepository.getCurrentUserAsFlow().collectUntil(
            predicate = { user -> user !== null },
            block = { _ -> })
        userTokenInteractor.refreshCurrentUserToken()
        if (userSharedPreferences.getEnableEmailMarketingIfNeeded()) {
            userRepository.setEmailMarketingPreference()
            // The flag is cleared only after the preference call returns, so if that call throws,
            // the flag stays true and the next run tries again.
            userSharedPreferences.setEnableEmailMarketingIfNeeded(value = false)
        }
    }
}
