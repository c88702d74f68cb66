package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter

import ai.moises.graphql.generated.type.ExperimentConversionInput

import adapters.ScalarAdapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Q_2

/**
 * Writes only the fields. The caller opens and closes the enclosing JSON object.
 */
object ExperimentConversionInput_InputAdapter : Adapter<ExperimentConversionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExperimentConversionInput {
    // This input type is only ever written, so reading it always fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExperimentConversionInput
  ) {
    // metricName is always written. Each name() call must be followed by exactly one value.
    writer.name("metricName")
    Adapters.a.toJson(writer, customScalarAdapters, value.metricName)
    // A field that is not a Q_2 is left out entirely rather than written as null.
    if (value.featureFlag is Q_2) {
      writer.name("featureFlag")
      Adapters.d(Adapters.e).s(writer, customScalarAdapters, value.featureFlag)
    }
    if (value.eventData is Q_2) {
      writer.name("eventData")
      Adapters.d(Adapters.b(ScalarAdapters.objectAdapter)).s(writer, customScalarAdapters, value.eventData)
    }
  }
}
