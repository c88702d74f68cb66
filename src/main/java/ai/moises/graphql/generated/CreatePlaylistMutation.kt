package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.CreatePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.CreatePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.CreatePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.S
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * description and operationsTypes are declared without "!" in document, so the server accepts them
 * absent, while name is String! and must always be sent.
 */
data class CreatePlaylistMutation(
  val name: String,
  val description: S,
  val operationsTypes: S,
) : K {
  data class Data(
    val createPlaylist: CreatePlaylist,
  ) : J_2

  data class CreatePlaylist(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "77f7df1807fd704a5cbe7db0357c6aef639cbc7b953bacc7de4da47e92b81f93"

    const val OPERATION_NAME: String = "CreatePlaylistMutation"

    /**
     * operationsTypes is passed to no argument of createPlaylist. Only the tracks filter inside
     * PlaylistFragment uses it, so that filter must keep referencing it or GraphQL rejects the
     * unused variable. The tracks page is capped at one item because only totalCount is selected
     * from it.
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

  override fun c(): String = OPERATION_ID

  override fun d(): String = document

  override fun name(): String = OPERATION_NAME

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreatePlaylistMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun b() =
      d_2.c(CreatePlaylistMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun a(): k_2 {
    val fields = a_2.h(Mutation.Companion, "data", "name", "type")
    val removedFields = emptyList<Nothing>()
    return k_2("data", fields, removedFields, removedFields,
        CreatePlaylistMutationSelections.root)
  }
}
