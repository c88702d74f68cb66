/*
 * Describes a GraphQL mutation that updates one track, identified by taskID, with an
 * UpdateTrackInput and reads back the track's id and name. The companion constants back id,
 * document and name. serializeVariables passes this instance to the generated variables adapter,
 * and rootField combines Mutation.type with the generated selections. adapter parses the reply
 * into Data, which wraps a single UpdateTrack built from the selected fields.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.UpdateTrackMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateTrackMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateTrackMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.UpdateTrackInput
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * taskID is sent as the $taskID variable, which the document passes to updateTrack as its id
 * argument, so the Kotlin name differs from the server argument name.
 */
class UpdateTrackMutation(
  val taskID: String,
  val data: UpdateTrackInput,
) : com.apollographql.apollo3.api.Mutation<UpdateTrackMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = UpdateTrackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  // Root "data" field of the Mutation type with this operation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UpdateTrackMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> =
      UpdateTrackMutation_ResponseAdapter.Data.obj()

  /**
   * The updated track is a non-null value here, so a Data instance always carries an UpdateTrack.
   */
  class Data(val updateTrack: UpdateTrack) : com.apollographql.apollo3.api.Mutation.Data {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateTrack != other.updateTrack) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      return updateTrack.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Data(updateTrack=$updateTrack)"
    }
  }

  /**
   * Holds the two fields that the document selects on the updated track, id and name, as non-null
   * Strings.
   */
  class UpdateTrack(
    val id: String,
    val name: String,
  ) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is UpdateTrack) return false
      if (id != other.id) return false
      if (name != other.name) return false
      return true
    }

    /**
     * Combines id and name as 31 × h(id) + h(name). For example, with hashes 2 and 5 the result is
     * 67, and swapping the values gives 37, so field order matters.
     */
    override fun hashCode(): kotlin.Int {
      var result = id.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }

    override fun toString(): kotlin.String {
      return "UpdateTrack(id=$id, name=$name)"
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "db6c7e7d8f281a9bcaea5ff7b425ecdc14886ef185c7853c2d91722ceb5c0108"

    /**
     * Rebuilt on each access. ${'$'} keeps $taskID and $data as literal GraphQL variables instead
     * of Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateTrack(${'$'}taskID: ID!, ${'$'}data: UpdateTrackInput!) { updateTrack(id: ${'$'}taskID, data: ${'$'}data) { id name } }"

    const val OPERATION_NAME: String = "UpdateTrack"
  }

  /**
   * Compares taskID, then data. Equality of data comes from UpdateTrackInput's own equals.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UpdateTrackMutation) return false
    if (taskID != other.taskID) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = taskID.hashCode()
    result = 31 * result + data.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    return "UpdateTrackMutation(taskID=$taskID, data=$data)"
  }
}
