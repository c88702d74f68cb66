/*
 * Serializes an ExperimentConversionInput into the fields of a JSON object and cannot parse one
 * back. toJson writes metricName first, then writes featureFlag and eventData only when they are
 * set, each through the adapter for its type.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.ExperimentConversionInput


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object ExperimentConversionInput_InputAdapter : Adapter<ExperimentConversionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExperimentConversionInput {
    // This adapter supports writing only, so any attempt to read with it fails with this
    // exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExperimentConversionInput
  ) {
    // Only keys and values are written here. The caller must open the enclosing JSON object before
    // this call and close it afterwards.
    writer.name("metricName")
    StringAdapter.toJson(writer, customScalarAdapters, value.metricName)
    // A field that is not a Optional.Present is left out entirely rather than written as null.
    if (value.featureFlag is Optional.Present) {
      writer.name("featureFlag")
      // present() unwraps the Optional and the nullable adapter handles its content. So
      // Present(null) writes "featureFlag": null, and Present("x") writes "featureFlag": "x".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, (value.featureFlag as Optional.Present<String?>))
    }
    if (value.eventData is Optional.Present) {
      writer.name("eventData")
      ScalarAdapters.JsonAdapter.nullable().present().toJson(writer, customScalarAdapters, (value.eventData as Optional.Present<org.json.JSONObject?>))
    }
  }
}
