/*
 * Describes a query that fetches one track and reads its metadata entries. The selections nest
 * outward: __metadata lists each entry's scalar fields, __track places them under a list field,
 * and __root attaches that to the track field. Each level must be declared before the one that
 * uses it.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.Metadata
import ai.moises.graphql.generated.type.Track
import androidx.compose.foundation.relocation.avwX.BSgcO
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object TrackMetadataQuerySelections {
  /**
   * All four entry fields are non-null. value uses the JSON scalar, so this selection says nothing
   * about its inner structure.
   */
  private val __metadata: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull(),
      ).build(),
      CompiledField.Builder(
        name = "key",
        type = GraphQLString.type.notNull(),
      ).build(),
      CompiledField.Builder(
        name = "value",
        type = JSON.type.notNull(),
      ).build(),
      CompiledField.Builder(
        name = "updatedAt",
        type = Date.type.notNull(),
      ).build()
  )

  /**
   * The field name is read from BSgcO.HznByk, not written inline. list() is applied without
   * notNull() on either side, so both the list and its items may be null.
   */
  private val __track: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = BSgcO.HznByk,
        type = Metadata.type.list(),
      ).selections(__metadata).build()
  )

  /**
   * The schema argument id is filled from the variable trackId, so callers supply trackId.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "track",
        type = Track.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "id",
            value = CompiledVariable("trackId")
          )
      )).selections(__track).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
