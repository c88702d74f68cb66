/*
 * Describes a query that fetches a single non-null Track by the variable id. __track pairs
 * __typename with the shared Track fragment, and __root nests that under the track field. root
 * returns the finished list.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.TrackFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Track
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object TrackQuerySelections {
  /**
   * The inline fragment's fields come from TrackFragmentSelections.root, so this query always
   * reads the same track fields as other users of that fragment.
   */
  private val __track: List<CompiledSelection> = listOf(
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
   * __track must be declared above this property, because object properties initialize top to
   * bottom.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "track",
        type = Track.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "id",
            value = CompiledVariable("id")
          )
      )).selections(__track).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
