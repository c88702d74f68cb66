/*
 * Wraps the LeaveGroup mutation, which sends a group id and gets back the server's leaveGroup
 * result. As with the other operations, the Apollo runtime reads document(), name() and id() and
 * writes groupId through the variables adapter. It parses the reply into Data with the response
 * adapter.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.LeaveGroupMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.LeaveGroupMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.LeaveGroupMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.OVP.ROmvoSnRAT

data class LeaveGroupMutation(
  val groupId: String,
) : com.apollographql.apollo3.api.Mutation<LeaveGroupMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    LeaveGroupMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaveGroupMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // Unlike the sibling operations, which name the root field with the literal data, this one
    // takes the name from ROmvoSnRAT.EceldihNMaqVfb.
    val fieldName = ROmvoSnRAT.EceldihNMaqVfb
    val type = Mutation.type
    return CompiledField.Builder(name = fieldName, type = type).selections(LeaveGroupMutationSelections.__root).build()
  }

  /**
   * leaveGroup is nullable, so a null result stays null and is not read as false.
   */
  data class Data(
    val leaveGroup: Boolean?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "4b55afe1f9001938fd7627c9aabe192d066becae1dbf3a2332828495155a0583"

    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveGroup(\$groupId: String!) { leaveGroup(groupId: \$groupId) }"

    /**
     * The name is LeaveGroup, matching the operation name inside the document rather than the
     * class name.
     */
    const val OPERATION_NAME: String = "LeaveGroup"
  }
}
