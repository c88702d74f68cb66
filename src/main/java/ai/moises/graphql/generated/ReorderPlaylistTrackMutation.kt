package ai.moises.graphql.generated

import adapters.Adapter
import ai.moises.graphql.generated.adapter.ReorderPlaylistTrackMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.ReorderPlaylistTrackMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.ReorderPlaylistTrackMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.TrackReorderInputV2
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.M_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import kotlin.internal.gLaM.hSVRgcf

/**
 * Both properties are sent as variables; the property keeps the same spelling as the $reoder
 * variable in the document, which passes it on as the reorder argument.
 */
public data class ReorderPlaylistTrackMutation(
  public val playlistId: String,
  public val reoder: List<TrackReorderInputV2>,
) : K<ReorderPlaylistTrackMutation.Data> {
  public override fun c(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun d(): String = OPERATION_DOCUMENT

  public override fun b(): Adapter<Data> = d_2.c(ReorderPlaylistTrackMutation_ResponseAdapter.Data, false)

  public override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ReorderPlaylistTrackMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  public override fun a(): k_2 {
    // Root field "data" of the mutation type with this operation's selections
    val type: M_2 = a_2.h(Mutation.Companion, "data", hSVRgcf.iiuToN, "type")
    val selections = ReorderPlaylistTrackMutationSelections.reorderPlaylistTrackSelections
    return k_2("data", type, emptyList(), emptyList(), selections)
  }

  /**
   * Holds the single Boolean the mutation returns; the document selects no subfields on
   * reorderPlaylistTracks.
   */
  public data class Data(
    public val reorderPlaylistTracks: Boolean,
  ) : J_2

  public companion object {
    public const val OPERATION_ID: String =
        "902acdf431eb2e3e5478fa08119797c1301bee6fa9b6d34709d077e04a0fa907"

    public const val OPERATION_NAME: String = "ReorderPlaylistTrackMutation"

    /**
     * Both variables are non-null, and $reoder is a list of non-null TrackReorderInputV2, so no
     * item may be null, though an empty list still fits the type.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation ReorderPlaylistTrackMutation(\$playlistId: ID!, \$reoder: [TrackReorderInputV2!]!) { reorderPlaylistTracks(playlistId: \$playlistId, reorder: \$reoder) }"
  }
}
