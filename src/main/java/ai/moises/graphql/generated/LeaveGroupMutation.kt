package ai.moises.graphql.generated

import app.billing.MultiAdapter
import json.JsonWriter
import ai.moises.graphql.generated.adapter.LeaveGroupMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.LeaveGroupMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.LeaveGroupMutationSelections
import ai.moises.graphql.generated.type.Mutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.OVP.ROmvoSnRAT

/**
 * groupId is declared String! in the document, not ID!, and is required.
 */
data class LeaveGroupMutation(
  val groupId: String,
) : ai.moises.graphql.generated.type.Mutation<LeaveGroupMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    LeaveGroupMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): MultiAdapter<Data> = d_2.c(LeaveGroupMutation_ResponseAdapter.Data, false)

  /**
   * The same fieldName value goes to both calls below, so the root field's name and its type
   * lookup agree.
   */
  override fun rootField(): k_2 {
    val fieldName = ROmvoSnRAT.EceldihNMaqVfb
    val type = a_2.h(Mutation.Companion, fieldName, "name", "type")
    return k_2(fieldName, type, emptyList(), emptyList(), LeaveGroupMutationSelections.root)
  }

  /**
   * leaveGroup is nullable, unlike joinPlaylist, so callers must handle null as well as true and
   * false.
   */
  data class Data(
    val leaveGroup: Boolean?,
  ) : ai.moises.graphql.generated.type.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "4b55afe1f9001938fd7627c9aabe192d066becae1dbf3a2332828495155a0583"

    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveGroup(\$groupId: String!) { leaveGroup(groupId: \$groupId) }"

    /**
     * The operation name is LeaveGroup, without the Mutation suffix of the class name. name()
     * returns this value.
     */
    const val OPERATION_NAME: String = "LeaveGroup"
  }
}
