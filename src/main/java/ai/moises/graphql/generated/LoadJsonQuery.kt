/*
 * Describes a GraphQL query that sends one file path as its only variable and expects a single
 * JSON object back under loadJson. A client reads the operation name, id and text from the
 * companion constants and writes filePath through the variables adapter. It then parses the reply
 * into Data with the response adapter, guided by the root field's selections. Two instances count
 * as equal, and hash alike, exactly when their paths match.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.LoadJsonQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.LoadJsonQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.LoadJsonQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.json.JSONObject

class LoadJsonQuery(
  val filePath: String,
) : com.apollographql.apollo3.api.Query<LoadJsonQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LoadJsonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Wraps the Data adapter with obj so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = LoadJsonQuery_ResponseAdapter.Data.obj(false)

  /**
   * The root is named data and typed as the schema's Query type; its child selections come from
   * LoadJsonQuerySelections, so this field tree has to agree with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Query.type,
    )
      .selections(selections = LoadJsonQuerySelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is LoadJsonQuery) return filePath == other.filePath
    return false
  }

  @Suppress("MULTIPLE_NAME_SHADOWING")
  override fun hashCode(): Int {
    // Hashes filePath alone, which keeps the hash in step with equals.
    var result = filePath.hashCode()
    return result
  }

  override fun toString(): String = "LoadJsonQuery(filePath=$filePath)"

  /**
   * Because Data is a data class, its equals, hashCode and toString come from its one loadJson
   * property.
   */
  data class Data(
    val loadJson: JSONObject,
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    const val OPERATION_ID: String =
        "8d069f268190d4dd714aff7b6e35f68b366250d652f344f0f0666ca9eb0b7dab"

    const val OPERATION_NAME: String = "LoadJsonQuery"

    val OPERATION_DOCUMENT: String =
        "query LoadJsonQuery(\$filePath: String!) { loadJson(filePath: \$filePath) }"
  }
}
