/*
 * Defines a GraphQL mutation that links one track to one playlist by their IDs and reads back the
 * resulting playlist entry. The Apollo client sends the document text or the operation id, and
 * serializeVariables supplies the two ID values. adapter() then parses the response into Data, and
 * rootField() describes the same selection tree under the Mutation root type. The document, the
 * selections object and the Data classes must all describe the same fields.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.AddTrackToPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.AddTrackToPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistTrackFragment
import ai.moises.graphql.generated.selections.AddTrackToPlaylistMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because this is a data class, two instances with the same playlist and track are equal. Both
 * values fill the non-null ID variables $playlist and $track in the document.
 */
data class AddTrackToPlaylistMutation(
  val playlist: String,
  val track: String
) : com.apollographql.apollo3.api.Mutation<AddTrackToPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes this instance's playlist and track, whose JSON names must match
   * $playlist and $track in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddTrackToPlaylistMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads the whole response object into Data.
   */
  override fun adapter(): Adapter<Data> = AddTrackToPlaylistMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as Mutation, and its selections must stay in step with the
   * fields requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Mutation.type
  )
  .selections(selections = AddTrackToPlaylistMutationSelections.root)
  .build()

  data class Data(
    val addTrackToPlaylist: AddTrackToPlaylist
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The document asks for __typename before the fragment spread, and the fragment's fields are
   * parsed into playlistTrackFragment rather than flattened here.
   */
  data class AddTrackToPlaylist(
    val __typename: String,
    val playlistTrackFragment: PlaylistTrackFragment
  )

  companion object {
    const val OPERATION_ID: String = "f6ce83a24b825c570e0d7720a6f362e8e1b8c492726c23fc532e1cefa76f3150"

    /**
     * The getter rebuilds the string on each read, and ${'$'} emits a literal dollar sign so
     * Kotlin does not interpolate. The text carries every fragment reached from
     * PlaylistTrackFragment, through TrackFragment down to the File, Operation and Metadata
     * fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addTrackToPlaylistMutation(${'$'}playlist: ID!, ${'$'}track: ID!) { addTrackToPlaylist(playlistId: ${'$'}playlist, trackId: ${'$'}track) { __typename ...PlaylistTrackFragment } }  fragment FileFragment on File { name provider }  fragment OperationFragment on Operation { id name status result createdAt params outdated outdatedReason updateInProgress isOwner }  fragment MetadataFragment on Metadata { id key }  fragment TrackFragment on Track { id file { __typename ...FileFragment } operations { __typename ...OperationFragment } metadata { __typename ...MetadataFragment } playlists { id } isDemo isOwner }  fragment PlaylistTrackFragment on PlaylistTrackEdge { id order addedAt node { __typename ...TrackFragment posts { notes { id createdAt content name avatar attachments { url name } video { title thumbnail video externalUrl duration orientation } } } } }"

    /**
     * This must match the name written after "mutation" in the document.
     */
    const val OPERATION_NAME: String = "addTrackToPlaylistMutation"
  }
}
