/*
 * Describes a query for a single campaign and four of its fields.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.Campaign
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.JSONObject
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object CampaignQuerySelections {
  /**
   * Only id and name are non-null. metadata is a nullable JSONObject, and eligiblePlans is a
   * nullable list whose entries, when present, must be non-null strings.
   */
  private val __campaign = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = JSONObject.type
    ).build(),
    CompiledField.Builder(
      name = "eligiblePlans",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * campaign itself is nullable, so the query may return no campaign at all.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "campaign",
      type = Campaign.type
    ).selections(__campaign).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
