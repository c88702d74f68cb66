/*
 * Turns each track-list query response into a list of Tasks and emits it downstream. Each edge's
 * track fragment is mapped by RemoteTaskMapper and then by ModelMapper.TaskMapper.
 */
package ai.moises.data.service.remote.taskSearch

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.datamapper.RemoteTaskMapper
import ai.moises.data.model.Task
import ai.moises.graphql.generated.TracksListV2Query
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

 class TaskSearchCollector(
     val downstream: FlowCollector<List<Task>>
 ): FlowCollector<ApolloResponse<TracksListV2Query.Data>> {
     override suspend fun emit(value: ApolloResponse<TracksListV2Query.Data>) {
         // A response with no data, tracksV2 or edges emits an empty list, so downstream still
         // gets one list per response. The cast throws if the mapper returns anything other than a
         // Task.
         val tasks = value.data?.tracksV2?.edges?.map { edge ->
             ModelMapper.TaskMapper.map(data = RemoteTaskMapper.instance.map(data = edge.node.trackFragment)) as Task
         } ?: emptyList()
         downstream.emit(tasks)
     }
 }
