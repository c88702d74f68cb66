/*
 * Holds the Track fragment's response data. The file, operations and metadata entries each pair a
 * __typename with a nested fragment object, while playlists carry only their id.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Fragment

data class TrackFragment(
  val id: String,
  val file: File,
  val operations: List<Operation>,
  val metadata: List<Metadatum>?,
  val playlists: List<Playlist>,
  val isDemo: Boolean,
  val isOwner: Boolean,
) : Fragment.Data {
  data class File(
    val __typename: String,
    val fileFragment: FileFragment,
  )

  data class Operation(
    val __typename: String,
    val operationFragment: OperationFragment,
  )

  data class Metadatum(
    val __typename: String,
    val metadataFragment: MetadataFragment,
  )

  data class Playlist(
    val id: String,
  )
}
