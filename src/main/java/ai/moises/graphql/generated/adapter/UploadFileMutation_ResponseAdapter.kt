/*
 * Converts the JSON response of the UploadFile mutation to and from Kotlin models. Data holds a
 * required uploadFile object, whose adapter reads five fields. signedUrl may be null, and input,
 * tempLocation, name and provider must all be present. provider is parsed through the FileProvider
 * adapter rather than as a plain string.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.adapter.FileProvider_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

public object UploadFileMutation_ResponseAdapter {
  public object Data : Adapter<UploadFileMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("uploadFile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UploadFileMutation.Data {
      var uploadFile: UploadFileMutation.UploadFile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Not wrapped in nullable(), so uploadFile has to be a JSON object.
          0 -> uploadFile = UploadFile.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "uploadFile" was absent, the !! throws a NullPointerException.
      return UploadFileMutation.Data(
        uploadFile = uploadFile!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UploadFileMutation.Data,
    ) {
      writer.name("uploadFile")
      UploadFile.obj().toJson(writer, customScalarAdapters, value.uploadFile)
    }
  }

  public object UploadFile : Adapter<UploadFileMutation.UploadFile> {
    /**
     * List order fixes the index that each when branch handles, from 0 for signedUrl to 4 for
     * provider.
     */
    private val RESPONSE_NAMES: List<String> = listOf("signedUrl", "input", "tempLocation", "name",
        "provider")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UploadFileMutation.UploadFile {
      var signedUrl: String? = null
      var `input`: String? = null
      var tempLocation: String? = null
      var name: String? = null
      var provider: FileProvider? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only signedUrl uses the nullable string adapter; the other string fields use
          // StringAdapter, which expects a non-null string.
          0 -> signedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> `input` = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> tempLocation = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The provider value is handed to FileProvider_ResponseAdapter, which yields a
          // FileProvider instead of a raw string.
          4 -> provider = FileProvider_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the four required fields left null because its key never appeared makes the
      // matching !! throw, so a response missing only "name" fails even when the rest is complete.
      return UploadFileMutation.UploadFile(
        signedUrl = signedUrl,
        `input` = `input`!!,
        tempLocation = tempLocation!!,
        name = name!!,
        provider = provider!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UploadFileMutation.UploadFile,
    ) {
      // Writes the five fields in list order, with signedUrl written as JSON null when it has no
      // value.
      writer.name("signedUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.signedUrl)
      writer.name("input")
      StringAdapter.toJson(writer, customScalarAdapters, value.`input`)
      writer.name("tempLocation")
      StringAdapter.toJson(writer, customScalarAdapters, value.tempLocation)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("provider")
      FileProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
  }
}
