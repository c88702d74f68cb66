/*
 * Describes a GraphQL mutation that sends a file reference string and a FileProvider to uploadFile
 * and reads back five fields describing the upload. The Apollo runtime takes the operation text
 * from document() and writes the two variables through serializeVariables. It parses the returned
 * data object into Data and its nested UploadFile using the adapter from adapter(). The
 * constructor arguments are the only state, and equality and hashing use exactly them.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj



import ai.moises.graphql.generated.adapter.UploadFileMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UploadFileMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UploadFileMutationSelections
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.Mutation


import com.apollographql.apollo3.api.CustomScalarAdapters

class UploadFileMutation(
  val input: String,
  val type: FileProvider
) : com.apollographql.apollo3.api.Mutation<UploadFileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The escaped dollar signs keep Kotlin from interpolating, so the server receives the literal
   * $input and $type variable names.
   */
  override fun document(): String = "mutation UploadFileMutation(\$input: String!, \$type: FileProvider!) { uploadFile(input: \$input, type: \$type) { signedUrl input tempLocation name provider } }"

  override fun adapter(): Adapter<Data> = UploadFileMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance so the adapter can read input and type; nothing is written here
    // directly.
    UploadFileMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField {
    val type = Mutation.type
    // The root field is named "data", typed as the schema's Mutation, and carries the selection
    // set from UploadFileMutationSelections.__root.
    return CompiledField.Builder(name = "data", type = type).selections(UploadFileMutationSelections.__root).build()
  }

  /**
   * Two mutations compare equal whenever input and type both match, even if they are different
   * instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UploadFileMutation) return false
    if (input != other.input) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    // Uses a 31-multiplier combine: if input hashes to 1 and type to 2, the result is 31*1+2 = 33,
    // so equal objects hash equal.
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String = "UploadFileMutation(input=$input, type=$type)"

  class Data(
    val uploadFile: UploadFile
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (uploadFile != other.uploadFile) return false
      return true
    }

    override fun hashCode(): Int {
      var result = uploadFile.hashCode()
      return result
    }

    override fun toString(): String = "Data(uploadFile=$uploadFile)"
  }

  /**
   * signedUrl is the only nullable field; the other four must be present in every parsed response.
   */
  class UploadFile(
    val signedUrl: String?,
    val input: String,
    val tempLocation: String,
    val name: String,
    val provider: FileProvider
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UploadFile) return false
      if (signedUrl != other.signedUrl) return false
      if (input != other.input) return false
      if (tempLocation != other.tempLocation) return false
      if (name != other.name) return false
      if (provider != other.provider) return false
      return true
    }

    override fun hashCode(): Int {
      // Kotlin's hashCode() on a null signedUrl returns 0 instead of throwing.
      var result = signedUrl.hashCode()
      result = 31 * result + input.hashCode()
      result = 31 * result + tempLocation.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + provider.hashCode()
      return result
    }

    override fun toString(): String = "UploadFile(signedUrl=$signedUrl, input=$input, tempLocation=$tempLocation, name=$name, provider=$provider)"
  }

  companion object {
    const val OPERATION_ID: String = "fac9c5802692f94ff04280cd74597f03aeef632363acee8aac861e7ea317a564"

    const val OPERATION_NAME: String = "UploadFileMutation"
  }
}
