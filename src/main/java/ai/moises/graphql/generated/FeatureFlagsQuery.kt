/*
 * Describes the getFlags GraphQL query, which sends a list of flag names and an optional JSON
 * context and receives a JSON result. Unlike the mutation classes, it implements Query, so
 * rootField() builds the response description from the Query root type. Variables go out through
 * the variables adapter, and the reply is decoded into Data by adapter().
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.FeatureFlagsQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.FeatureFlagsQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.FeatureFlagsQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import org.json.JSONObject

/**
 * flags maps [String!]!, so both the list and each entry are required. context is the JSON scalar
 * typed as Any, wrapped in Optional so it can be left out.
 */
data class FeatureFlagsQuery(val flags: List<String>, val context: Optional<Any?>) : com.apollographql.apollo3.api.Query<FeatureFlagsQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FeatureFlagsQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FeatureFlagsQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
      // Type of the root "data" field
      val fields = Query.type
      val selections = FeatureFlagsQuerySelections.root
     return CompiledField.Builder(name = "data", type = fields).selections(selections).build()
  }

  /**
   * getFlags is nullable and typed JSONObject, so the JSON scalar reaches callers as an object to
   * read flag values from, or as null when the server returns null.
   */
  data class Data(
    val getFlags: JSONObject?
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    const val OPERATION_ID: String = "22f0c255f69f80ac2d7baa0fe8a04dd863113c5bd169996bcb191f331631b4f1"

    val OPERATION_DOCUMENT: String
      get() = "query FeatureFlagsQuery(\$flags: [String!]!, \$context: JSON) { getFlags(flags: \$flags, context: \$context) }"

    const val OPERATION_NAME: String = "FeatureFlagsQuery"
  }
}
