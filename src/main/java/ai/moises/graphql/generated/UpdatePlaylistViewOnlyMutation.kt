/*
 * Wraps one GraphQL mutation that sets the viewOnly flag on a playlist, chosen by id, and returns
 * the updated playlist's PlaylistFragment fields. The constructor values are written as variables
 * by serializeVariables, the reply is parsed through adapter() into Data and its
 * UpdatePlaylistViewOnly holder, and rootField() exposes the matching selection tree under a root
 * named data.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.UpdatePlaylistViewOnlyMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdatePlaylistViewOnlyMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.UpdatePlaylistViewOnlyMutationSelections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/**
 * Only the embedded fragment reads operationsTypes, to filter which tracks are counted. Optional
 * lets the variable be left out entirely, and a present value may itself be null.
 */
public data class UpdatePlaylistViewOnlyMutation(
  public val id: String,
  public val viewOnly: Boolean,
  public val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Mutation<UpdatePlaylistViewOnlyMutation.Data> {
  public data class Data(
    public val updatePlaylistViewOnly: UpdatePlaylistViewOnly,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * Holds the __typename selected next to the fragment spread, plus the PlaylistFragment data
   * parsed from the same response object.
   */
  public data class UpdatePlaylistViewOnly(
    public val __typename: String,
    public val playlistFragment: PlaylistFragment,
  )

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * obj(false) turns the generated Data adapter into an object adapter that does not buffer the
   * fields before reading them.
   */
  public override fun adapter(): Adapter<Data> =
      UpdatePlaylistViewOnlyMutation_ResponseAdapter.Data.obj(false)

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    UpdatePlaylistViewOnlyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField {
    val compiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Mutation.type,
    )
    .selections(UpdatePlaylistViewOnlyMutationSelections.__root)
    .build()

    return compiledField
  }

  public companion object {
    public const val OPERATION_ID: String =
        "4bb593d3d67a8c4da2baff3de2f8bb6153a0c323fa40e135a9912323d17d9501"

    public const val OPERATION_NAME: String = "UpdatePlaylistViewOnlyMutation"

    /**
     * GraphQL ignores argument order, so passing viewOnly before id has no effect on the result.
     * The fragment text is the same one embedded in UpdatePlaylistMutation, so the tracks
     * selection again requests a single item only to obtain totalCount.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdatePlaylistViewOnlyMutation(${'$'}id: ID!, ${'$'}viewOnly: Boolean!, ${'$'}operationsTypes: [String!]) { updatePlaylistViewOnly(viewOnly: ${'$'}viewOnly, id: ${'$'}id) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: ${'$'}operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }
}
