/*
 * Describes a paged track-list query over the tracksV2 connection. Selections nest from the inside
 * out: __node applies the shared Track fragment, __edges puts it under node, and __tracksV2 puts
 * that under edges. __root adds the filters and pagination arguments. Every inner list is
 * referenced by the one declared after it, so the declaration order is required.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.TrackFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Track
import ai.moises.graphql.generated.type.TrackEdge
import ai.moises.graphql.generated.type.TracksConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object TracksListV2QuerySelections {
  /**
   * __typename is selected with the fragment so each node can be checked against the Track type
   * condition.
   */
  private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull(),
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Track",
        possibleTypes = listOf("Track")
      ).selections(
        TrackFragmentSelections.root
      ).build()
  )

  /**
   * node is non-null, so each edge in a response must carry a track.
   */
  private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "node",
        type = Track.type.notNull(),
      ).selections(__node).build()
  )

  /**
   * The type is a non-null list of non-null edges. An empty list is a valid result, but a null
   * list or a null edge is not.
   */
  private val __tracksV2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "edges",
        type = TrackEdge.type.notNull().list().notNull(),
      ).selections(__edges).build()
  )

  /**
   * Both arguments are input objects whose values are variables. filters takes its searchQuery key
   * from the variable query, and scope and category from variables of their own names. pagination
   * takes limit and offset from variables of the same names.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "tracksV2",
        type = TracksConnection.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "filters",
            value = mapOf<String, Any?>(
                "searchQuery" to CompiledVariable("query"),
                "scope" to CompiledVariable("scope"),
                "category" to CompiledVariable("category")
            )
          ),
          CompiledArgument(
            name = "pagination",
            value = mapOf<String, Any?>(
                "limit" to CompiledVariable("limit"),
                "offset" to CompiledVariable("offset")
            )
          )
      )).selections(__tracksV2).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
