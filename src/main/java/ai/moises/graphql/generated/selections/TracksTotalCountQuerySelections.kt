/*
 * Describes a query that asks the tracksV2 connection only for its totalCount. Everything except
 * scope is fixed in the selection. __tracksV2 holds the single count field and __root attaches it
 * with the arguments.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.TracksConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object TracksTotalCountQuerySelections {
  /**
   * Only totalCount is selected. No edges or nodes are requested, so the response carries the
   * count and no tracks.
   */
  private val __tracksV2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "totalCount",
        type = GraphQLInt.type.notNull(),
      ).build()
  )

  /**
   * Unlike the list query, category is the literal "SEPARATION" and pagination is the literal
   * offset 0 with limit 1. Only scope comes from a variable, so changing the category or page size
   * means editing this map.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "tracksV2",
        type = TracksConnection.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "filters",
            value = mapOf<String, Any?>(
                "category" to "SEPARATION",
                "scope" to CompiledVariable("scope")
            )
          ),
          CompiledArgument(
            name = "pagination",
            value = mapOf<String, Any?>(
                "offset" to 0,
                "limit" to 1
            )
          )
      )).selections(__tracksV2).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
