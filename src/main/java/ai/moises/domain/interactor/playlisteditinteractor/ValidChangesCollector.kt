/*
 * Emits true only when the state exists, the name has 1 to 80 characters, the description has at
 * most 140, and the interactor reports a change.
 */
package ai.moises.domain.interactor.playlisteditinteractor

import ai.moises.data.model.PlaylistChanges
import kotlinx.coroutines.flow.FlowCollector

internal class ValidChangesCollector(
    private val upstream: FlowCollector<Boolean>,
    private val interactor: PlaylistEditInteractorImpl
) : FlowCollector<PlaylistChanges?> {

    override suspend fun emit(value: PlaylistChanges?) {
        // hasChanges runs last, so it is never reached for an invalid name or description.
        val isValid = value != null
                && value.playlist.name.isNotEmpty()
                && value.playlist.name.length <= 80
                && (value.playlist.description ?: "").length <= 140
                && interactor.hasChanges(value)

        upstream.emit(isValid)
    }
}
