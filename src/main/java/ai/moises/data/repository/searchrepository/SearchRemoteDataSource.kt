/*
 * Searches the user's own tracks in the separation category through the Apollo GraphQL client and
 * returns the live query result wrapped in an InMemoryFlowAdapter.
 */
package ai.moises.data.repository.searchrepository

import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.service.remote.taskSearch.TaskSearchRemoteService
import ai.moises.data.service.remote.taskSearch.TaskSearchRemoteServiceImpl
import ai.moises.graphql.generated.TracksListV2Query
import ai.moises.graphql.generated.type.LibraryScope
import ai.moises.graphql.generated.type.TrackCategory
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.watch

internal class SearchRemoteDataSource(
    private val taskSearchRemoteService: TaskSearchRemoteService,
) {

    fun searchTracks(searchText: String?): InMemoryFlowAdapter {
        // The cast requires the injected service to be TaskSearchRemoteServiceImpl, because only
        // its apolloClient is used; any other implementation throws ClassCastException here.
        val service = taskSearchRemoteService as TaskSearchRemoteServiceImpl
        // A null searchText becomes Optional.Absent, so the variable is left out of the request
        // instead of being sent as an explicit null.
        val query = TracksListV2Query(
            25,
            0,
            if (searchText == null) Optional.Absent else Optional.Present(searchText),
            listOf(LibraryScope.MY_SONGS),
            Optional.Present(listOf(TrackCategory.SEPARATION)),
        )
        val call = service.apolloClient.query(query)
        // NetworkFirst asks the server first and uses the normalized cache only if the network
        // fetch fails.
        call.fetchPolicy(FetchPolicy.NetworkFirst)
        // With watch, the flow keeps emitting when cached data for this query changes. fetchThrows
        // = true makes an error from the first fetch surface in the flow.
        return InMemoryFlowAdapter(call.watch(fetchThrows = true), 7)
    }

}
