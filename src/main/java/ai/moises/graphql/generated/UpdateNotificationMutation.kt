/*
 * Describes one GraphQL mutation that marks a set of message IDs as read and optionally as seen,
 * and gives Apollo the operation text, name, fixed id, a variable writer and a response adapter.
 * The constructor properties are the operation's variables: serializeVariables writes them through
 * the generated variables adapter, and adapter() parses the reply into Data.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.UpdateNotificationMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateNotificationMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateNotificationMutationSelections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/**
 * seen is an Apollo Optional, so leaving it absent is a different state from sending a value; the
 * document declares $seen as a nullable Boolean, while messageIds and read are non-null and always
 * have to be supplied.
 */
public data class UpdateNotificationMutation(
  public val messageIds: List<String>,
  public val read: Boolean,
  public val seen: Optional<Boolean>,
) : com.apollographql.apollo3.api.Mutation<UpdateNotificationMutation.Data> {
  /**
   * markMessageAs is a scalar Boolean field with no sub-selection, so Data carries only that
   * single value from the reply.
   */
  public data class Data(
    public val markMessageAs: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * obj(false) wraps the generated Data adapter as an object adapter that reads fields without
   * buffering them first.
   */
  public override fun adapter(): Adapter<Data> =
      UpdateNotificationMutation_ResponseAdapter.Data.obj(false)

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    UpdateNotificationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField {
    val compiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Mutation.type,
    )
    .selections(UpdateNotificationMutationSelections.__root)
    .build()

    return compiledField
  }

  public companion object {
    /**
     * Fixed identifier string returned by id(), sent alongside or instead of the document text
     * depending on how the client is configured.
     */
    public const val OPERATION_ID: String =
        "5612098e9f2554799deac8bebaf2940ed247e35ac10864c204f818a99858b83c"

    public const val OPERATION_NAME: String = "UpdateNotificationMutation"

    /**
     * Each ${'$'} yields a literal dollar sign, so the GraphQL variable names are not treated as
     * Kotlin string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateNotificationMutation(${'$'}messageIds: [String!]!, ${'$'}read: Boolean!, ${'$'}seen: Boolean) { markMessageAs(messageIds: ${'$'}messageIds, read: ${'$'}read, seen: ${'$'}seen) }"
  }
}
