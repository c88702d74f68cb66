package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.UpdateGoalsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

public object UpdateGoalsMutation_VariablesAdapter : Adapter<UpdateGoalsMutation> {
  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      UpdateGoalsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateGoalsMutation,
  ) {
    // Unlike in the response, neither the list nor its entries may be null here.
    writer.Q0("goals")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.goals)
  }
}
