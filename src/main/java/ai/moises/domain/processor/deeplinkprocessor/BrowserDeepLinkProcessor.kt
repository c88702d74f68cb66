package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import java.net.URI
import resources.ResourceProvider

/**
 * The tail of the deep link chain: a link on the web host that no processor before it
 * handled is opened as a web page ([IntentAction.Browser] with the link as its data).
 * Any other URI goes to [nextProcessor], or yields `null` when there is none.
 */
class BrowserDeepLinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val nextProcessor: DeepLinkProcessor?
) : DeepLinkProcessor {

    override suspend fun process(uri: URI): DeepLinkAction? {
        if (resourceProvider.getText(R.string.deepLinks_webHost).toString() == uri.host) {
            return Success(DeepLinkIntent(IntentAction.Browser, uri.toString()))
        }
        return nextProcessor?.process(uri)
    }
}
