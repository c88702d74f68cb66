/*
 * Describes a GraphQL query for an Apollo client that lists playlists in descending order, with
 * display options set by asGuest and an optional list of playlist types. The operationsTypes
 * variable is not used by the top-level field. It flows into PlaylistFragment, where it filters
 * the track page whose totalCount is read. serializeVariables hands all three variables to the
 * generated adapter. adapter() and rootField() map the response into Data, a list of Playlist
 * wrappers that each carry __typename and the parsed fragment.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.adapter.PlaylistsListQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistsListQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.PlaylistsListQuerySelections
import ai.moises.graphql.generated.type.PlaylistType
import ai.moises.graphql.generated.type.Query

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

class PlaylistsListQuery(
    val asGuest: Boolean,
    val types: Optional<List<PlaylistType>?>,
    val operationsTypes: Optional<List<String>?>
) : com.apollographql.apollo3.api.Query<PlaylistsListQuery.Data> {

    /**
     * The sort order, the created flag, and the tracks page at offset 0 with limit 1 are fixed in
     * the text rather than passed as variables. Only totalCount is selected under tracks, so no
     * track fields are requested.
     */
    override fun document(): String =
            "query PlaylistsListQuery(${'$'}asGuest: Boolean!, ${'$'}types: [PlaylistType!], ${'$'}operationsTypes: [String!]) { playlists(sort: DESC, display: { created: true asGuest: ${'$'}asGuest type: ${'$'}types } ) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: ${'$'}operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"

    override fun name(): String = "PlaylistsListQuery"

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = PlaylistsListQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Query.type
    ).selections(PlaylistsListQuerySelections.playlistsListSelections).build()

    /**
     * types and operationsTypes are compared as Optionals, so an absent list and a present null
     * list make the queries unequal.
     */
    override fun equals(other: Any?): Boolean = other is PlaylistsListQuery &&
        asGuest == other.asGuest &&
        types == other.types &&
        operationsTypes == other.operationsTypes

    /**
     * Uses the same three fields in the same order as equals, keeping equal queries on equal
     * hashes.
     */
    override fun hashCode(): Int {
      var result = asGuest.hashCode()
      result = result * 31 + types.hashCode()
      result = result * 31 + operationsTypes.hashCode()
      return result
    }

    override fun toString(): String =
        "PlaylistsListQuery(asGuest=$asGuest, types=$types, operationsTypes=$operationsTypes)"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      PlaylistsListQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }
    /**
     * playlists is a non-null list, and each entry reaches its data through playlistFragment
     * rather than through direct fields.
     */
    data class Data(
        val playlists: List<Playlist>
    ) : com.apollographql.apollo3.api.Query.Data

    data class Playlist(
        val __typename: String,
        val playlistFragment: PlaylistFragment
    ) {
        override fun toString() =
            "Playlist(__typename=$__typename, playlistFragment=$playlistFragment)"
    }

    companion object {
        const val OPERATION_ID: String =
                "2d0d87d8997d0d21c03b04298d89c1c541b3da852ceb52da2ab651da7842f12f"

        const val OPERATION_NAME: String = "PlaylistsListQuery"
    }
}
