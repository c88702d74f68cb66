/*
 * Describes one GraphQL query for the Apollo Kotlin runtime. It fetches guest-visible COLLECTION
 * playlists sorted descending and asks for one track edge per playlist (limit 1, offset 0),
 * keeping only edges whose operations match the given names. The runtime sends document() or id()
 * with name() and writes the single variable through serializeVariables. It parses the JSON reply
 * into the nested Data, Playlist, Tracks and Edge classes through adapter(). rootField() gives the
 * same selection tree as a compiled field.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.FirstDemoTrackQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.FirstDemoTrackQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistTrackFragment
import ai.moises.graphql.generated.selections.FirstDemoTrackQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

/**
 * operationsTypes is wrapped in Optional so the variable can be left out of the request, or sent
 * as an explicit null or as a list. It feeds the operationName filter on tracks.
 */
data class FirstDemoTrackQuery(
  val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Query<FirstDemoTrackQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    FirstDemoTrackQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FirstDemoTrackQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    val type = Query.type
    // The field is named data and typed as the schema's Query root, with
    // FirstDemoTrackQuerySelections.root as its children, mirroring the shape the response adapter
    // reads.
    return CompiledField.Builder(name = "data", type = type).selections(FirstDemoTrackQuerySelections.root).build()
  }

  data class Data(
    val playlists: List<Playlist>,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * __typename is kept beside the fragment data because the document selects it on every edge
   * before spreading PlaylistTrackFragment.
   */
  data class Edge(
    val __typename: String,
    val playlistTrackFragment: PlaylistTrackFragment,
  )

  data class Tracks(
    val edges: List<Edge>,
  )

  data class Playlist(
    val id: String,
    val tracks: Tracks,
  )

  companion object {
    const val OPERATION_ID: String = "56dc83124dc3ed0eca5aeacb04423541316fd3eeead7b09968ad45ac9137ce3b"

    /**
     * The getter returns the query text followed by every fragment it uses directly or through
     * nesting, since the server needs all fragment definitions in one document. The \$ escapes
     * stop Kotlin from interpolating the variable names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FirstDemoTrackQuery(\$operationsTypes: [String!]) { playlists(display: { asGuest: true type: [COLLECTION] } , sort: DESC) { id tracks(pagination: { limit: 1 offset: 0 } , filters: { operationName: \$operationsTypes } ) { edges { __typename ...PlaylistTrackFragment } } } }  fragment FileFragment on File { name provider }  fragment OperationFragment on Operation { id name status result createdAt params outdated outdatedReason updateInProgress isOwner }  fragment MetadataFragment on Metadata { id key }  fragment TrackFragment on Track { id file { __typename ...FileFragment } operations { __typename ...OperationFragment } metadata { __typename ...MetadataFragment } playlists { id } isDemo isOwner }  fragment PlaylistTrackFragment on PlaylistTrackEdge { id order addedAt node { __typename ...TrackFragment posts { notes { id createdAt content name avatar attachments { url name } video { title thumbnail video externalUrl duration orientation } } } } }"

    const val OPERATION_NAME: String = "FirstDemoTrackQuery"
  }
}
