/*
 * Describes the GraphQL mutation that creates a playlist as an Apollo Mutation, and the
 * constructor fields are its variables. A client writes those variables through serializeVariables
 * and sends the text from document() or the value from id(). It then reads the reply with the
 * adapter from adapter() into Data, whose createPlaylist carries a PlaylistFragment. rootField()
 * gives the Mutation-typed root with the generated selections, for code that walks the response
 * field by field.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.CreatePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.CreatePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.CreatePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Optional lets the variables adapter tell an absent value from an explicit null, and the document
 * declares both description and operationsTypes as nullable.
 */
data class CreatePlaylistMutation(
  val name: String,
  val description: Optional<String?>,
  val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Mutation<CreatePlaylistMutation.Data> {
  data class Data(
    val createPlaylist: CreatePlaylist,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CreatePlaylist(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "77f7df1807fd704a5cbe7db0357c6aef639cbc7b953bacc7de4da47e92b81f93"

    const val OPERATION_NAME: String = "CreatePlaylistMutation"

    /**
     * The getter rebuilds the string on each read. ${'$'} yields a literal dollar sign so that
     * GraphQL variables are not read as Kotlin templates. $operationsTypes is not passed to
     * createPlaylist and is only used in the fragment's tracks filter, where a limit of 1 still
     * returns totalCount.
     */
    val document: String
      get() = "mutation CreatePlaylistMutation(${'$'}name: String!, ${'$'}description: String, ${'$'}operationsTypes: [String!]) " +
          "{ createPlaylist(name: ${'$'}name, description: ${'$'}description) { __typename ...PlaylistFragment } }  " +
          "fragment PlaylistFragment on Playlist { id name description " +
          "tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: ${'$'}operationsTypes } ) { totalCount } " +
          "isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt " +
          "custom { backgroundUrl backgroundColor logo infoUrl infoTitle " +
          "video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreatePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter() =
      CreatePlaylistMutation_ResponseAdapter.Data.obj()

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun rootField(): CompiledField {
    val fields = Mutation.type
    val removedFields = emptyList<Nothing>()
    // One empty list serves as both the conditions and the arguments, so the root field has
    // neither.
    return CompiledField.Builder(name = "data", type = fields).condition(removedFields).arguments(removedFields).selections(CreatePlaylistMutationSelections.root).build()
  }
}
