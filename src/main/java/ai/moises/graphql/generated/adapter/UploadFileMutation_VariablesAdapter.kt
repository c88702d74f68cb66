package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.adapter.FileProvider_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

/**
 * Writes the two uploadFile arguments. Parsing variables is not supported.
 */
public object UploadFileMutation_VariablesAdapter : Adapter<UploadFileMutation> {
  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): UploadFileMutation {
    // Always throws, because variables only travel outward.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadFileMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadFileMutation,
  ) {
    // Both variables are always written, and both use non-null adapters: a plain String for input
    // and the FileProvider adapter for type.
    writer.Q0("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
    writer.Q0("type")
    FileProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
