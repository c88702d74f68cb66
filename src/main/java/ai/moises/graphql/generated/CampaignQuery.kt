/*
 * Defines a GraphQL query with no arguments that fetches at most one campaign. It follows the same
 * path as the other field-less queries: it sends a fixed document, writes no variables and parses
 * the reply through the generated response adapter into Data.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.CampaignQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.CampaignQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.json.JSONObject

class CampaignQuery : com.apollographql.apollo3.api.Query<CampaignQuery.Data> {
  /**
   * With no fields, equality depends only on the exact runtime class.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CampaignQuery::class.java

  override fun hashCode(): Int = CampaignQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = CampaignQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Query.type
  )
  .selections(selections = CampaignQuerySelections.root)
  .build()

  /**
   * campaign is nullable, so a response without a campaign still parses and yields null here.
   */
  data class Data(
    val campaign: CampaignQuery.Campaign?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * metadata arrives as a JSONObject custom scalar, and it and eligiblePlans may each be null
   * independently.
   */
  data class Campaign(
    val id: String,
    val name: String,
    val metadata: JSONObject?,
    val eligiblePlans: List<String>?
  )

  companion object {
    const val OPERATION_ID: String = "db913781d47adeed47b0dfb055e11ac0a75002cbe1db51f806ec4bdf7ee6d771"

    val OPERATION_DOCUMENT: String
      get() = "query CampaignQuery { campaign { id name metadata eligiblePlans } }"

    const val OPERATION_NAME: String = "CampaignQuery"
  }
}
