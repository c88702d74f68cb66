/*
 * Describes a GraphQL query for the Apollo runtime that loads one playlist's id, name, creator and
 * guests, given a playlist id. The runtime reads the operation name, text and id from the
 * companion constants. It writes the id variable through the variables adapter and turns the JSON
 * reply into the nested Data, Playlist, Creator, Guests and Node classes through the response
 * adapter. Equality and hashing depend on id alone, so two instances for the same playlist compare
 * equal.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.analytics.AnalyticsUtils
import ai.moises.graphql.generated.adapter.PlaylistMembersQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistMembersQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.PlaylistMembersQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.util.ArrayList
import oa.MsC.iZjX

class PlaylistMembersQuery(
  val id: String
) : com.apollographql.apollo3.api.Query<PlaylistMembersQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String =
      OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter() = PlaylistMembersQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PlaylistMembersQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type).selections(PlaylistMembersQuerySelections.__root).build()

  /**
   * Only id is compared because it is the single variable and the operation text never changes
   * between instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaylistMembersQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = AnalyticsUtils.concatThree("PlaylistMembersQuery(id=", id, ")")
  companion object {
    const val OPERATION_ID: String = "6d3daca0493ece3131e771b61c23a725beba8d94887db85e5ea7b00771ed95e1"

    // The backslash keeps the dollar sign literal, so the server receives the $id variable instead
    // of a Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() = "query PlaylistMembersQuery(\$id: ID!) { playlist(id: \$id) { id name creator { id name avatar } guests { totalCount isFull node { id avatar name } } } }"

    const val OPERATION_NAME: String = "PlaylistMembersQuery"
  }

  data class Node(
    val id: String?,
    val avatar: String?,
    val name: String?
  )

  data class Data(
    val playlist: Playlist
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * The hash mixes totalCount, isFull, then node with the factor 31. The data class equals still
   * compares all three fields, so equal values hash alike.
   */
  data class Guests(
    val totalCount: Int,
    val node: ArrayList<Node>,
    val isFull: Boolean
  ) {
    override fun hashCode(): Int {
      var result = totalCount.hashCode()
      result = 31 * result + isFull.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Guests(totalCount=$totalCount, isFull=$isFull, node=$node" + iZjX.gVqt
  }

  data class Playlist(
    val id: String,
    val name: String,
    val creator: Creator,
    val guests: Guests
  )

  data class Creator(
    val id: String,
    val name: String?,
    val avatar: String?
  )
}
