/*
 * Writes the instrumentsSkills variable of the instruments skills mutation as a JSON array of
 * objects, with each one written through UserInstrumentsInput_InputAdapter. fromJson always throws
 * IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateInstrumentsSkillsMutation
import ai.moises.graphql.generated.type.adapter.UserInstrumentsInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object UpdateInstrumentsSkillsMutation_VariablesAdapter :
    Adapter<UpdateInstrumentsSkillsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateInstrumentsSkillsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateInstrumentsSkillsMutation,
  ) {
    writer.name("instrumentsSkills")
    // Neither the list nor its elements are nullable here, and obj wraps each element in braces,
    // so two entries give [{...}, {...}].
    UserInstrumentsInput_InputAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.instrumentsSkills)
  }
}
