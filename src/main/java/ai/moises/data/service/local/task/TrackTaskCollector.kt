/*
 * Turns a flow of track query responses into a flow of tasks by handing each response's track
 * fragment to TaskCacheService.parseTrackFragmentToTask and passing the result to the wrapped
 * collector.
 */
package ai.moises.data.service.local.task

import ai.moises.data.model.Task
import ai.moises.graphql.generated.TrackQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each track response to a [Task] and forwards only the non-null results.
 */
internal class TrackTaskCollector(
    private val upstream: FlowCollector<Task>,
    private val taskCacheService: TaskCacheService
) : FlowCollector<ApolloResponse<TrackQuery.Data>> {
    /**
     * A response lacking data, track or fragment is skipped without an error, so downstream sees
     * nothing for it.
     */
    override suspend fun emit(value: ApolloResponse<TrackQuery.Data>) {
        val task = value.data
            ?.track
            ?.trackFragment
            ?.let { remoteTrack -> taskCacheService.parseTrackFragmentToTask(remoteTrack) }
        if (task != null) {
            upstream.emit(task)
        }
    }
}
