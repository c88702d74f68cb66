/*
 * Extracts a task id from a mixer deep link, loads the playable task and returns an OpenMixer
 * intent. When no id is found, the URI goes to the setlist-invite processor instead. Loading
 * failures become a DeepLinkFailure, including a missing file list, which is remapped to
 * NoCachedTracksException.
 */
package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.exception.EmptyFileListException
import ai.moises.exception.NoCachedTracksException
import ai.moises.extension.getPathSegments
import ai.moises.extension.getQueryParams
import ai.moises.extension.queryParameterMatches
import java.net.URI
import resources.ResourceProvider

class MixerDeeplinkProcessor(
    private val resourceProvider: ResourceProvider,
    private val playableTaskProcessor: ApplyChangeSeparateOperationProcessor,
    private val fallbackProcessor: SetlistInviteDeeplinkProcessor
) : DeepLinkProcessor {

    override suspend fun process(uri: URI): DeepLinkAction {
        // The utm query check is tried first, so a link that matches it and also ends with the
        // tool name takes its id from the query; if that query lacks the task id key, the id is
        // null and the fallback runs.
        val taskId = when {
            uri.queryParameterMatches(
                key = resourceProvider.getString(R.string.query_utm_mark),
                value = resourceProvider.getText(R.string.query_moises).toString()
            ) -> uri.getQueryParams()?.get(
                key = resourceProvider.getText(R.string.query_song_taskId).toString()
            )
            uri.path?.endsWith(resourceProvider.getText(R.string.tool_name).toString()) == true -> {
                // The id is the path segment at index 1; a path with fewer segments gives null.
                uri.getPathSegments().getOrNull(1)
            }
            else -> null
        }

        return if (taskId == null) {
            fallbackProcessor.process(uri)
        } else {
            try {
                val playableTask = getPlayableTask(taskId)

                Success(
                    deepLinkIntent = DeepLinkIntent(
                        intentAction = IntentAction.OpenMixer,
                        data = playableTask
                    )
                )
            } catch (exception: Exception) {
                DeepLinkFailure(exception = exception)
            }
        }
    }

    private suspend fun getPlayableTask(taskId: String): PlayableTask {
        try {
            return playableTaskProcessor.process(taskId, null)
        } catch (exception: EmptyFileListException) {
            // Only EmptyFileListException is remapped here; other exceptions propagate unchanged
            // to process, which wraps them.
            throw NoCachedTracksException(taskId, null)
        }
    }
}
