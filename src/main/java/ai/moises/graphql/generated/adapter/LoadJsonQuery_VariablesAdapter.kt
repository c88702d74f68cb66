package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f

import ai.moises.graphql.generated.LoadJsonQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object LoadJsonQuery_VariablesAdapter : Adapter<LoadJsonQuery> {
  /**
   * Always throws IllegalStateException; this adapter only writes variables.
   */
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): LoadJsonQuery
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoadJsonQuery,
  ) {
    // filePath is always written, with no Optional check.
    writer.Q0("filePath")
    StringAdapter.toJson(writer, customScalarAdapters, value.filePath)
  }
}
