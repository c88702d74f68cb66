/*
 * Maps each edit state to whether the playlist name is usable and forwards that Boolean
 * downstream.
 */
package ai.moises.domain.interactor.playlisteditinteractor

import ai.moises.data.model.PlaylistChanges
import kotlinx.coroutines.flow.FlowCollector

internal class NameLengthCollector(
    private val upstream: FlowCollector<Boolean>,
    private val interactor: PlaylistEditInteractorImpl
) : FlowCollector<PlaylistChanges?> {

    override suspend fun emit(value: PlaylistChanges?) {
        val name = value?.playlist?.name
        // A null state passes; an empty name or one of 81 or more characters emits false.
        val isEmpty = name != null
                && (name.isEmpty() || name.length > 80)

        upstream.emit(!isEmpty)
    }
}
