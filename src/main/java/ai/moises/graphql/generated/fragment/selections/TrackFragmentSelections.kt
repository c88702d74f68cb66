/*
 * Describes, as a tree of compiled selections, what a track fragment reads: an ID, a file,
 * operations, metadata, playlists and two Boolean flags. Nested fields point at private lists. The
 * file, operation and metadata branches each select __typename next to a fragment whose selections
 * come from FileFragmentSelections, OperationFragmentSelections or MetadataFragmentSelections. All
 * the lists are built once, when the object is first used, and are reached only through root.
 */
package ai.moises.graphql.generated.fragment.selections

import P.Ci.YzGivOCi
import ai.moises.graphql.generated.type.File
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Metadata
import ai.moises.graphql.generated.type.Operation
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TrackFragmentSelections {
  /**
   * Selecting __typename lets a reader check the returned type against possibleTypes before it
   * applies the File fragment; here only File matches.
   */
  private val __file = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "File",
      possibleTypes = listOf("File")
    ).selections(
      selections = FileFragmentSelections.getSelections()
    ).build()
  )

  private val __operations = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Operation",
      possibleTypes = listOf("Operation")
    ).selections(
      selections = OperationFragmentSelections.getSelections()
    ).build()
  )

  private val __metadata = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(
      selections = MetadataFragmentSelections.getSelections()
    ).build()
  )

  /**
   * Playlists carry only their id, so no other playlist field is read through this fragment.
   */
  private val __playlists = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Fields appear in list order. The first field's name is taken from YzGivOCi.GjHiuRM rather than
   * a literal. Nullability differs by field: operations and playlists are non-null lists of
   * non-null items, while metadata is a nullable list whose items may also be null.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = YzGivOCi.GjHiuRM,
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = File.type.notNull()
    ).selections(__file).build(),
    CompiledField.Builder(
      name = "operations",
      type = Operation.type.notNull().list().notNull()
    ).selections(__operations).build(),
    CompiledField.Builder(
      name = "metadata",
      type = Metadata.type.list()
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "playlists",
      type = Playlist.type.notNull().list().notNull()
    ).selections(__playlists).build(),
    CompiledField.Builder(
      name = "isDemo",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isOwner",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
