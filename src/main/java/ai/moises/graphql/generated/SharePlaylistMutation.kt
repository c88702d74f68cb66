package ai.moises.graphql.generated

import adapters.Adapter
import ai.moises.graphql.generated.adapter.SharePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.SharePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.SharePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.M_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * operationsTypes is Optional, so the variable can be left out, and the document declares it as a
 * nullable [String!], so it can also be sent as null. sharePlaylist itself does not take it; only
 * the fragment's tracks filter reads it.
 */
public data class SharePlaylistMutation(
  public val id: String,
  public val enabled: Boolean,
  public val operationsTypes: Optional<List<String>?>,
) : K<SharePlaylistMutation.Data> {
  public override fun c(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun d(): String = OPERATION_DOCUMENT

  public override fun b(): Adapter<Data> = d_2.c(SharePlaylistMutation_ResponseAdapter.Data, false)

  public override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SharePlaylistMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)

  public override fun a(): k_2 {
    // Root field "data" of the mutation type with this operation's selections
    val type: M_2 = a_2.h(Mutation.Companion, "data", "name", "type")
    val selections = SharePlaylistMutationSelections.root
    return k_2("data", type, emptyList(), emptyList(), selections)
  }

  public data class Data(
    public val sharePlaylist: SharePlaylist,
  ) : J_2

  /**
   * __typename is read together with the fragment fields; PlaylistFragment carries everything the
   * fragment selects on Playlist.
   */
  public data class SharePlaylist(
    public val __typename: String,
    public val playlistFragment: PlaylistFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c6d16486bc10cdcafb1da4b7b607eac3c92f8a0a92e35d3c566f9005a908313c"

    public const val OPERATION_NAME: String = "SharePlaylistMutation"

    /**
     * tracks is requested with offset 0 and limit 1, and only totalCount is selected, so the count
     * follows the operationName filter without loading any track data.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation SharePlaylistMutation(\$id: ID!, \$enabled: Boolean!, \$operationsTypes: [String!]) { sharePlaylist(id: \$id, enabled: \$enabled) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: \$operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }
}
