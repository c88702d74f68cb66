/*
 * Turns a track fragment into a remote task by handing it to RemoteTaskMapper.
 */
package ai.moises.data.service.remote.task

import ai.moises.data.datamapper.RemoteTaskMapper
import ai.moises.data.model.RemoteTask
import ai.moises.graphql.generated.fragment.TrackFragment

/**
 * The mapper's first argument is always passed as null here.
 */
private suspend fun parseTrackFragmentToTask(
    trackFragment: TrackFragment,
): RemoteTask = RemoteTaskMapper.map(
    null,
    trackFragment,
)
