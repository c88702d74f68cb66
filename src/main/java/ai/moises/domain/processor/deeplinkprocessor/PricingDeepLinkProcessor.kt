/*
 * Routes pricing links to an OpenPricingPage intent for users without an active subscription and
 * forwards every other URI to the chords-grid processor. It is the outer try for that whole chain:
 * any exception escaping the pricing check or the delegated processors is logged to Crashlytics
 * and returned as a DeepLinkFailure.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.exception.UserAlreadyPremiumException
import ai.moises.exception.UserNotFoundException
import ai.moises.extension.getQueryParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URI
import resources.ResourceProvider

class PricingDeepLinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val userRepository: UserRepository,
    private val chordGridProcessor: GridChordsDeepLinkProcessor
) : DeepLinkProcessor {

    private suspend fun assertUserIsFree() {
        val user = userRepository.getCurrentUser() ?: throw UserNotFoundException()
        // A user whose subscription flag is null is treated as not found rather than as free.
        val isSubscriptionActive = user.subscriptionActive ?: throw UserNotFoundException()
        if (isSubscriptionActive) {
            throw UserAlreadyPremiumException()
        }
    }

    override suspend fun process(uri: URI): DeepLinkAction =
        try {
            // Matches either the pricing mark in the path or a utm query value equal to the
            // chords-grid page name.
            if (uri.path?.contains(resourceProvider.getText(R.string.pricing_page_mark).toString()) == true ||
                uri.getQueryParams()?.get(
                    resourceProvider.getText(R.string.query_utm_mark).toString()
                ) == resourceProvider.getText(R.string.query_chords_grid_page_name)
            ) {
                assertUserIsFree()

                Success(
                    deepLinkIntent = DeepLinkIntent(
                        intentAction = IntentAction.OpenPricingPage,
                        data = null
                    )
                )
            } else {
                chordGridProcessor.process(uri)
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            DeepLinkFailure(exception = exception)
        }
}
