/*
 * Writes the variables of a LoadJsonQuery as JSON: the single string filePath goes under its own
 * name through StringAdapter.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.LoadJsonQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object LoadJsonQuery_VariablesAdapter : Adapter<LoadJsonQuery> {
  /**
   * Variables are only ever written, so any attempt to read them back throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadJsonQuery
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoadJsonQuery,
  ) {
    writer.name("filePath")
    StringAdapter.toJson(writer, customScalarAdapters, value.filePath)
  }
}
