/*
 * Writes the single required data variable of ExperimentConversionMutation by passing it to
 * ExperimentConversionInput_InputAdapter. fromJson always throws because these variables are
 * write-only.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ExperimentConversionMutation
import ai.moises.graphql.generated.type.adapter.ExperimentConversionInput_InputAdapter
import ai.moises.ui.playlist.createplaylist.strings.StringConstants
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object ExperimentConversionMutation_VariablesAdapter :
    Adapter<ExperimentConversionMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExperimentConversionMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExperimentConversionMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * The caller has opened the variables object. This adds only the data key and its value.
   */
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExperimentConversionMutation,
  ) {
    writer.name("data")
    // obj() wraps the input adapter so that the fields of data are enclosed in their own
    // beginObject and endObject. Without it, those fields would be written straight into the
    // variables object.
    ExperimentConversionInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.data)
  }
}
