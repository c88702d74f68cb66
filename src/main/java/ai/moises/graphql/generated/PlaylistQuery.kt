/*
 * Describes a GraphQL query for the Apollo runtime that loads one playlist by playlistId and reads
 * its fields through the shared PlaylistFragment. The operation text carries both the query and
 * the fragment. operationsTypes feeds the fragment's tracks filter, so the track count covers only
 * tracks whose operation name matches. The response adapter parses the reply into Data, whose
 * Playlist keeps the type name beside the fragment object.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.PlaylistQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.PlaylistQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

class PlaylistQuery(
  val playlistId: String,
  val operationsTypes: Optional<List<String?>>
) : com.apollographql.apollo3.api.Query<PlaylistQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String =
      OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter() = PlaylistQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PlaylistQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type).selections(PlaylistQuerySelections.playlistSelections).build()

  /**
   * Both variables take part, so two queries for the same playlist that differ only in the filter
   * list are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaylistQuery) return false
    if (playlistId != other.playlistId) return false
    if (operationsTypes != other.operationsTypes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = playlistId.hashCode()
    result = 31 * result + operationsTypes.hashCode()
    return result
  }

  override fun toString(): String = "PlaylistQuery(playlistId=$playlistId, operationsTypes=$operationsTypes)"
  companion object {
    const val OPERATION_ID: String = "17f3b51dcd2d32c2778933cbcf104f34eed3566870dfb65e3b32ab78bc3271fa"

    /**
     * Tracks are requested with offset 0 and limit 1, but only totalCount is selected, so the
     * server returns a count and no track data.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PlaylistQuery(\$playlistId: ID!, \$operationsTypes: [String!]) { playlist(id: \$playlistId) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: \$operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"

    const val OPERATION_NAME: String = "PlaylistQuery"
  }

  data class Playlist(
    val __typename: String,
    val playlistFragment: PlaylistFragment
  )

  data class Data(
    val playlist: Playlist
  ) : com.apollographql.apollo3.api.Query.Data
}
