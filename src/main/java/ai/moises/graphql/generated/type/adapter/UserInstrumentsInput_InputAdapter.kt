/*
 * Writes UserInstrumentsInput for a GraphQL request and never reads it back. skillLevel and
 * instrumentId are each written only when Present, both through the same nullable-string present()
 * wrapper. Absent omits the key, and Present(null) sends null. Keys come out in code order,
 * skillLevel before instrumentId.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserInstrumentsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserInstrumentsInput_InputAdapter : Adapter<UserInstrumentsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserInstrumentsInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserInstrumentsInput,
  ) {
    if(value.skillLevel is Optional.Present) {
      writer.name("skillLevel")
      // The explicit cast to Optional.Present<String?> only narrows the type. The is-check above
      // guarantees that the cast succeeds.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, (value.skillLevel as Optional.Present<String?>))
    }

    // instrumentId is checked on its own, so either field can be sent without the other.
    if(value.instrumentId is Optional.Present) {
      writer.name("instrumentId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.instrumentId)
    }
  }
}
