/*
 * Maps each edit state to whether the playlist description fits within 140 characters and forwards
 * that Boolean downstream.
 */
package ai.moises.domain.interactor.playlisteditinteractor

import ai.moises.data.model.PlaylistChanges
import kotlinx.coroutines.flow.FlowCollector

internal class DescriptionLengthCollector(
    private val upstream: FlowCollector<Boolean>,
    private val interactor: PlaylistEditInteractorImpl
) : FlowCollector<PlaylistChanges?> {

    override suspend fun emit(value: PlaylistChanges?) {
        // A null state or null description counts as length zero, so both pass.
        val isTooLong = value != null
                && (value.playlist.description ?: "").length > 140

        upstream.emit(!isTooLong)
    }
}
