/*
 * Handles deep links whose path ends with the chords-grid string resource by loading a song
 * through the interactor and returning an OpenChordsGridMixer intent; every other URI is passed
 * unchanged to the mixer processor.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.domain.interactor.getchordgriddeeplinksonginteractor.GetChordGridDeepLinkSongInteractorImpl
import java.net.URI
import resources.ResourceProvider

class GridChordsDeepLinkProcessor(
    private val getChordGridDeepLinkSongInteractorImpl: GetChordGridDeepLinkSongInteractorImpl,
    private val resourceProvider: ResourceProvider,
    private val mixerDeepLinkProcessor: MixerDeeplinkProcessor
) : DeepLinkProcessor {
    override suspend fun process(uri: URI): DeepLinkAction {
        val chordGridMark = resourceProvider.getString(R.string.chords_grid)

        return if (uri.path?.endsWith(chordGridMark) == true) {
            try {
                // Any exception from the interactor becomes a DeepLinkFailure below, but errors
                // raised by the mixer branch are not caught here and reach the caller.
                val song = getChordGridDeepLinkSongInteractorImpl()
                Success(
                    deepLinkIntent = DeepLinkIntent(
                        intentAction = IntentAction.OpenChordsGridMixer,
                        data = song
                    )
                )
            } catch (exception: Exception) {
                DeepLinkFailure(exception = exception)
            }
        } else {
            mixerDeepLinkProcessor.process(uri)
        }
    }
}
