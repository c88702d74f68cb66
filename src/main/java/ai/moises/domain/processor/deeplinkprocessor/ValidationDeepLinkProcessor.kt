package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import app.util.MultiDispatch
import java.net.URI
import resources.ResourceProvider

/**
 * Passes deep links on to [nextProcessor] only when their host is one of the known
 * deep link hosts and a user is logged in; otherwise returns `null`.
 *
 * @param resourceProvider Resource lookup used to retrieve deep link tokens.
 * @param userRepository Used to check whether a user is logged in.
 * @param nextProcessor The downstream [MultiDispatch] that handles accepted URIs.
 */
class ValidationDeepLinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val userRepository: UserMarker,
    private val nextProcessor: MultiDispatch
) : DeepLinkProcessor {

    private suspend fun isUserLogged(): Boolean {
        val user = (userRepository as UserRepositoryImpl).getCurrentUser()
        return user != null
    }

    override suspend fun process(uri: URI): DeepLinkAction? {
        val appHost = resourceProvider.getString(R.string.deepLinks_appHost).toString()
        // Hosts must match exactly, unlike the substring check in the setlist processor, so
        // subdomains are rejected here.
        if (appHost != uri.host &&
            resourceProvider.getText(R.string.deepLinks_setlistInviteHost).toString() !=
            uri.host &&
            resourceProvider.getText(R.string.deepLinks_webHost) !=
            uri.host &&
            resourceProvider.getText(R.string.deepLinks_login) !=
            uri.host
        ) {
            return null
        }

        // Login is only checked once the host passes, so unrelated URIs never reach the user
        // repository. A null result ends processing without calling nextProcessor.
        if (!isUserLogged()) {
            return null
        } else {
            return nextProcessor.process(uri)
        }
    }
}
