/*
 * Defines an Apollo GraphQL mutation that sends one playlist id to unsubscribeFromPlaylist and
 * reads back a single Boolean. Apollo writes playlistId through the variables adapter and sends
 * the document() text. It then decodes the reply with the response adapter into Data. equals,
 * hashCode and toString depend only on playlistId.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.UnsubscribeFromPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UnsubscribeFromPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UnsubscribeFromPlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class UnsubscribeFromPlaylistMutation(val playlistId: String) :
    com.apollographql.apollo3.api.Mutation<UnsubscribeFromPlaylistMutation.Data> {

  /**
   * The result is a non-null Boolean, so a decoded Data always carries a true or false value for
   * the field.
   */
  data class Data(
    val unsubscribeFromPlaylist: Boolean
  ) : com.apollographql.apollo3.api.Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnsubscribeFromPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnsubscribeFromPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UnsubscribeFromPlaylistMutationSelections.root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnsubscribeFromPlaylistMutation) return false

    // Plain string comparison: two instances built for the same playlist id are equal and share a
    // hash code.
    return playlistId == other.playlistId
  }

  override fun hashCode(): Int {
    return playlistId.hashCode()
  }

  override fun toString(): String =
      "UnsubscribeFromPlaylistMutation(playlistId=" + playlistId + ")"

  companion object {
    const val OPERATION_ID: String =
        "a9de73df51da05c65382602f99fd732000b0db94017533dc0645fbd4a1f3e978"

    /**
     * The \$ escape keeps $playlistId a GraphQL variable. Its ID! type demands a non-null value,
     * which the non-null String constructor parameter supplies.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UnsubscribeFromPlaylistMutation(\$playlistId: ID!) { unsubscribeFromPlaylist(playlistId: \$playlistId) }"

    const val OPERATION_NAME: String = "UnsubscribeFromPlaylistMutation"
  }
}
