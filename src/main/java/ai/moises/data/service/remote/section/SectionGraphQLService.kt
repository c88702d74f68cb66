/*
 * Reads and writes a track's sections over GraphQL. Reads come either from the track's metadata
 * entry keyed by the Sections type value, or from JSON loaded by path. Writes serialize the
 * sections and send them as a metadata mutation under that same key. All three operations share
 * the client taken at construction and run network-first through executeWithTokenRefresh.
 */
package ai.moises.data.service.remote.section

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.Section
import ai.moises.data.model.metadata.SectionsMetadata
import ai.moises.data.model.metadata.TaskMetadataType
import ai.moises.exception.TrackMetadataException
import ai.moises.exception.UpdateTrackMetadataException
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.generated.TrackMetadataQuery
import ai.moises.graphql.generated.UpdateTrackMetadataMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import ai.moises.data.model.remote.RemoteSection
import org.json.JSONObject
import app.operation.input.OperationInputFactory

class SectionGraphQLService(
    apolloManager: ApolloManager,
    internal val operationInputCreatorFactory: dagger.Lazy<OperationInputFactory>
) : SectionRemoteService {

    internal val apolloClient = apolloManager.getClient()

    override suspend fun getFromMetadata(trackId: String): SectionsMetadata {
        val query = TrackMetadataQuery(trackId)
        val response = apolloClient.query(query)
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .executeWithTokenRefresh()

        // Uses the first metadata entry whose key matches the Sections value, and entries with a
        // null key never match. If the track, its metadata or a matching entry is absent, this
        // throws TrackMetadataException rather than returning an empty result.
        return response.data?.track?.metadata?.let {
            it.firstOrNull { metadata ->
                metadata?.key.equals(TaskMetadataType.Sections.value)
            }?.let { metadata ->
                SectionsMetadata(
                    items = ModelMapper.SectionsJsonMapper.map(metadata.value) as List<RemoteSection>,
                    updatedAt = metadata.updatedAt
                )
            }
        } ?: throw TrackMetadataException("could not retrieve Sections metadata")
    }

    override suspend fun getFromPath(path: String): List<RemoteSection> {
        val query = LoadJsonQuery(path)
        val response = apolloClient.query(query)
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .executeWithTokenRefresh()

        // Unlike getFromMetadata, a missing loadJson result returns an empty list instead of
        // throwing.
        return response.data?.loadJson?.let { json ->
            ModelMapper.SectionsJsonMapper.map(json) as List<RemoteSection>
        } ?: emptyList()
    }

    override suspend fun updateSectionsMetadata(
        trackId: String,
        sections: List<Section>
    ) {
        // The sections are serialized to a JSONObject by RemoteSectionsJsonMapper and stored under
        // the same key that getFromMetadata searches for.
        val response = apolloClient.mutation(
            UpdateTrackMetadataMutation(
                value = ModelMapper.RemoteSectionsJsonMapper.map(sections) as JSONObject,
                trackId = trackId,
                key = TaskMetadataType.Sections.value,
            )
        )
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .executeWithTokenRefresh()

        // A null data payload is the only case treated as failure, and success returns nothing.
        if (response.data == null) {
            throw UpdateTrackMetadataException("update Sections metadata failed")
        }
    }
}

/** The name the app component gives this class. */
typealias SectionGraphqlRemoteService = SectionGraphQLService
