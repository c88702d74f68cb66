/*
 * Describes a GraphQL mutation that turns sharing of a playlist on or off and returns the updated
 * playlist through PlaylistFragment. id and enabled go to sharePlaylist's arguments, while
 * operationsTypes is used only inside the fragment, as the operationName filter on the tracks
 * count. serializeVariables writes the variables, and adapter() builds Data, whose SharePlaylist
 * keeps __typename beside the fragment's fields. OPERATION_DOCUMENT appends the fragment text
 * after the mutation, so the server receives both in one string.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.SharePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.SharePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.SharePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public data class SharePlaylistMutation(
  public val id: String,
  public val enabled: Boolean,
  public val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Mutation<SharePlaylistMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = SharePlaylistMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SharePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  public override fun rootField(): CompiledField {
    // Root field "data" of the mutation type with this operation's selections
    val type: com.apollographql.apollo3.api.CompiledType = Mutation.type
    val selections = SharePlaylistMutationSelections.root
    return CompiledField.Builder(name = "data", type = type).selections(selections).build()
  }

  public data class Data(
    public val sharePlaylist: SharePlaylist,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * __typename is selected because the fragment is spread on the result, and the fragment's fields
   * are held together as one PlaylistFragment value instead of flattened here.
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
     * The fragment asks for tracks with offset 0 and limit 1, so it reads totalCount for the
     * filtered tracks and never the tracks themselves.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation SharePlaylistMutation(\$id: ID!, \$enabled: Boolean!, \$operationsTypes: [String!]) { sharePlaylist(id: \$id, enabled: \$enabled) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: \$operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }
}
