/*
 * Wraps one GraphQL mutation that updates a playlist, chosen by id, with an UpdatePlaylistInput
 * and returns the playlist's PlaylistFragment fields. Apollo reads document(), name() and id() to
 * send it, calls serializeVariables to write id, data and operationsTypes, and uses adapter() to
 * parse the reply into Data. Data's UpdatePlaylist pairs the returned __typename with the fragment
 * data, and rootField() describes the same response shape as a CompiledField tree built from the
 * generated selections.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.UpdatePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdatePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.UpdatePlaylistMutationSelections
import ai.moises.graphql.generated.type.UpdatePlaylistInput

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

public data class UpdatePlaylistMutation(
  public val id: String,
  public val `data`: UpdatePlaylistInput,
  public val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Mutation<UpdatePlaylistMutation.Data> {
  public data class Data(
    public val updatePlaylist: UpdatePlaylist,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * __typename is selected beside the fragment spread, so the concrete type name arrives together
   * with the playlist fields.
   */
  public data class UpdatePlaylist(
    public val __typename: String,
    public val playlistFragment: PlaylistFragment,
  )

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<Data> =
      UpdatePlaylistMutation_ResponseAdapter.Data.obj(false)

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    UpdatePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField {
    // The root is named data and typed as the Mutation root type, and its child fields come from
    // the generated selection tree for this operation.
    val compiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Mutation.type,
    )
    .selections(UpdatePlaylistMutationSelections.__root)
    .build()

    return compiledField
  }

  public companion object {
    public const val OPERATION_ID: String =
        "4224d6f58551411c6429429919332b5c79765d125e9d3a7a90452b1fd1c8ba83"

    public const val OPERATION_NAME: String = "UpdatePlaylistMutation"

    /**
     * The fragment definition follows the operation in the same string. tracks is requested with
     * offset 0 and limit 1 and only totalCount is selected, so the filtered track count comes back
     * without listing the tracks.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdatePlaylistMutation(${'$'}id: ID!, ${'$'}data: UpdatePlaylistInput!, ${'$'}operationsTypes: [String!]) { updatePlaylist(id: ${'$'}id, data: ${'$'}data) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: ${'$'}operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }
}
