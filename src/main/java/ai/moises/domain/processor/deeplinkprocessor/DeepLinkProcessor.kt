/*
 * Suspending contract that turns a URI into an optional deep-link action.
 */
package ai.moises.domain.processor.deeplinkprocessor

import java.net.URI

interface DeepLinkProcessor {
    suspend fun process(uri: URI): DeepLinkAction?
}
