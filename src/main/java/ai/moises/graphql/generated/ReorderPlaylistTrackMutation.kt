/*
 * Describes one GraphQL mutation that reorders tracks in a playlist, with the playlist ID and the
 * list of reorder inputs as its variables. Apollo calls serializeVariables to write those two
 * values and sends the operation as its text or its ID. It then parses the reply through adapter()
 * into Data, which holds only the Boolean returned by reorderPlaylistTracks. rootField() pairs the
 * Mutation type with the generated selections, so the response tree can be walked without parsing
 * the text document.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.ReorderPlaylistTrackMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.ReorderPlaylistTrackMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.ReorderPlaylistTrackMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.TrackReorderInputV2
import com.apollographql.apollo3.api.CustomScalarAdapters
import kotlin.internal.gLaM.hSVRgcf

public data class ReorderPlaylistTrackMutation(
  public val playlistId: String,
  public val reoder: List<TrackReorderInputV2>,
) : com.apollographql.apollo3.api.Mutation<ReorderPlaylistTrackMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated response adapter so it reads the reply's data object into Data.
   */
  public override fun adapter(): Adapter<Data> = ReorderPlaylistTrackMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ReorderPlaylistTrackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun rootField(): CompiledField {
    // Root field "data" of the mutation type with this operation's selections
    val type: com.apollographql.apollo3.api.CompiledType = Mutation.type
    val selections = ReorderPlaylistTrackMutationSelections.reorderPlaylistTrackSelections
    return CompiledField.Builder(name = "data", type = type).selections(selections).build()
  }

  public data class Data(
    public val reorderPlaylistTracks: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "902acdf431eb2e3e5478fa08119797c1301bee6fa9b6d34709d077e04a0fa907"

    public const val OPERATION_NAME: String = "ReorderPlaylistTrackMutation"

    public const val OPERATION_DOCUMENT: String =
        "mutation ReorderPlaylistTrackMutation(\$playlistId: ID!, \$reoder: [TrackReorderInputV2!]!) { reorderPlaylistTracks(playlistId: \$playlistId, reorder: \$reoder) }"
  }
}
