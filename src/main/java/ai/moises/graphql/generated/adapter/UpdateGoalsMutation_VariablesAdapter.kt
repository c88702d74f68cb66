/*
 * Writes the goals variable of the goals update mutation as a JSON array of strings, in the order
 * the list holds them. fromJson is not supported and always throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateGoalsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

public object UpdateGoalsMutation_VariablesAdapter : Adapter<UpdateGoalsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateGoalsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateGoalsMutation,
  ) {
    // Unlike the response side, this list and its elements are non-null, so no nullable wrapper is
    // used.
    writer.name("goals")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.goals)
  }
}
