/*
 * Suspend block that refreshes the user token, then asks the remote data source for the available
 * credit count and converts it to Int.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.exception.UserNotFoundException
import kotlinx.coroutines.CoroutineScope

internal class GetUserAvailableCreditsBlock(
    private val repository: UserRepositoryImpl,
) : suspend (CoroutineScope) -> Int {

    override suspend operator fun invoke(scope: CoroutineScope): Int {
        try {
            // A null interactor instance or a null refresh result throws UserNotFoundException,
            // which the catch below logs like any other failure.
            UserTokenInteractorImpl.instance?.refreshCurrentUserToken()
                ?: throw UserNotFoundException()
            return repository.remoteDataSource.getUserAvailableCredits().toInt()
        } catch (e: Exception) {
            AnalyticsUtils.logThrowable("getInstance(...)", e)
        }
        // Any caught exception falls through to here, so every failure returns 1 rather than 0.
        return 1
    }
}
