/*
 * Describes a GraphQL query for an Apollo client that fetches one playlist by id and one page of
 * its track edges, optionally filtered by operation names. An instance carries the four variables,
 * and serializeVariables hands them to the generated variables adapter. document() supplies the
 * query text with every fragment it spreads. adapter() and rootField() let the client parse the
 * JSON response into the nested Data, Playlist, Tracks and Edge classes. equals and hashCode use
 * all four variables, so two instances built with the same arguments count as the same query.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.adapter.PlaylistTracksListQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistTracksListQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistTrackFragment
import ai.moises.graphql.generated.selections.PlaylistTracksListQuerySelections
import ai.moises.graphql.generated.type.Query

import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

class PlaylistTracksListQuery(
    val playlistId: String,
    val limit: Int,
    val offset: Int,
    val operationsTypes: Optional<List<String>?>
) : com.apollographql.apollo3.api.Query<PlaylistTracksListQuery.Data> {

    /**
     * The text defines every fragment the query reaches, including those used only inside
     * PlaylistTrackFragment (TrackFragment and its File, Operation and Metadata fragments),
     * because a GraphQL document must define each fragment it spreads. ${'$'} yields a literal
     * dollar sign so Kotlin does not read the variable names as string templates.
     */
    override fun document(): String =
            "query PlaylistTracksListQuery(${'$'}playlistId: ID!, ${'$'}limit: Int!, ${'$'}offset: Int!, ${'$'}operationsTypes: [String!]) { playlist(id: ${'$'}playlistId) { id tracks(pagination: { limit: ${'$'}limit offset: ${'$'}offset } , filters: { operationName: ${'$'}operationsTypes } ) { edges { __typename ...PlaylistTrackFragment } } } }  fragment FileFragment on File { name provider }  fragment OperationFragment on Operation { id name status result createdAt params outdated outdatedReason updateInProgress isOwner }  fragment MetadataFragment on Metadata { id key }  fragment TrackFragment on Track { id file { __typename ...FileFragment } operations { __typename ...OperationFragment } metadata { __typename ...MetadataFragment } playlists { id } isDemo isOwner }  fragment PlaylistTrackFragment on PlaylistTrackEdge { id order addedAt node { __typename ...TrackFragment posts { notes { id createdAt content name avatar attachments { url name } video { title thumbnail video externalUrl duration orientation } } } } }"

    override fun name(): String = "PlaylistTracksListQuery"

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = PlaylistTracksListQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root field from the precomputed selection set on the top-level Query type, and
     * this selection set must describe the same shape that the response adapter parses.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Query.type
    ).selections(PlaylistTracksListQuerySelections.playlistTracksListSelections).build()

    /**
     * operationsTypes is compared as an Optional, so an absent value and a present null are
     * different, and two queries that differ only in that way are not equal.
     */
    override fun equals(other: Any?): Boolean = other is PlaylistTracksListQuery &&
        playlistId == other.playlistId &&
        limit == other.limit &&
        offset == other.offset &&
        operationsTypes == other.operationsTypes

    /**
     * Combines the same fields as equals, in the same order, with the multiply-by-31 scheme, so
     * equal queries always get equal hashes.
     */
    override fun hashCode(): Int {
      var result = playlistId.hashCode()
      result = result * 31 + limit.hashCode()
      result = result * 31 + offset.hashCode()
      result = result * 31 + operationsTypes.hashCode()
      return result
    }

    override fun toString(): String =
        "PlaylistTracksListQuery(playlistId=$playlistId${IoKqnFN.gUXsKU}$limit, offset=$offset, operationsTypes=$operationsTypes)"

    /**
     * Delegates to the generated variables adapter, which receives this instance and reads its
     * properties.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      PlaylistTracksListQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }
    data class Data(
        val playlist: Playlist
    ) : com.apollographql.apollo3.api.Query.Data

    data class Playlist(
        val id: String,
        val tracks: Tracks
    ) {
        override fun toString() =
            "Playlist(id=$id, tracks=$tracks)"
    }

    data class Tracks(
        val edges: List<Edge>
    ) {
        override fun toString() =
            "Tracks(edges=$edges)"
    }

    /**
     * Each edge keeps the __typename that the query selects before spreading
     * PlaylistTrackFragment, next to the fragment data parsed from the same JSON object.
     */
    data class Edge(
        val __typename: String,
        val playlistTrackFragment: PlaylistTrackFragment
    ) {
        override fun toString() =
            "Edge(__typename=$__typename, playlistTrackFragment=$playlistTrackFragment)"
    }

    companion object {
        /**
         * Returned by id().
         */
        const val OPERATION_ID: String =
                "1405c1c03420e6a3b406475e68e8c2533c35de1fb9ee659558c0684f0501b0df"

        const val OPERATION_NAME: String = "PlaylistTracksListQuery"
    }
}
