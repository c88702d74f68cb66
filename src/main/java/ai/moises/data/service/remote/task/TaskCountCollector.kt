/*
 * Turns each total-count query response into an Int and emits it downstream, giving one count per
 * response.
 */
package ai.moises.data.service.remote.task

import ai.moises.graphql.generated.TracksTotalCountQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class TaskCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<ApolloResponse<TracksTotalCountQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<TracksTotalCountQuery.Data>) {
        // Missing data, tracksV2 or totalCount emits 0 rather than skipping the emission.
        val count = value.data?.tracksV2?.totalCount ?: 0
        downstream.emit(count)
    }
}
