/*
 * Writes the two variables of UpdateTrackMutation, taskID and data, into an object the caller has
 * already opened; reading them back always throws.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.UpdateTrackMutation
import ai.moises.graphql.generated.type.adapter.UpdateTrackInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateTrackMutation_VariablesAdapter : Adapter<UpdateTrackMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): UpdateTrackMutation {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrackMutation,
  ) {
    writer.name("taskID")
    StringAdapter.toJson(writer, customScalarAdapters, value.taskID)
    // data is passed to UpdateTrackInput_InputAdapter wrapped with obj(), which writes it as a
    // nested JSON object whose fields that adapter decides.
    writer.name("data")
    UpdateTrackInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.data)
  }
}
