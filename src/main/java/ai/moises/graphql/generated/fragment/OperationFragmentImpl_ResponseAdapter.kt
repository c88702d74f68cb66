/*
 * Converts between JSON and OperationFragment. fromJson matches each incoming name against
 * RESPONSE_NAMES by index, keeps the decoded value in a local, and builds the object once the loop
 * ends. toJson writes all ten keys in a fixed order. Required fields use plain adapters, nullable
 * ones are wrapped with nullable(), and the JSON and date scalars go through ScalarAdapters.
 */
package ai.moises.graphql.generated.fragment

import app.graphql.adapters.ScalarAdapters

import app.constants2.AppStringConstants
import ai.moises.graphql.generated.type.OperationStatus
import ai.moises.graphql.generated.type.OutdatedReason
import ai.moises.graphql.generated.type.adapter.OperationStatus_ResponseAdapter
import ai.moises.graphql.generated.type.adapter.OutdatedReason_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import org.json.JSONObject

object OperationFragmentImpl_ResponseAdapter {
  object OperationFragment : Adapter<ai.moises.graphql.generated.fragment.OperationFragment> {
    /**
     * Order matters, because fromJson maps each index returned by selectName to a field.
     * Reordering this list without changing the when branches would assign values to the wrong
     * fields. The name at index 7 comes from AppStringConstants.outdatedReasonKey.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "status", "result", "createdAt", "params", "outdated", AppStringConstants.outdatedReasonKey, "updateInProgress", "isOwner")

    /**
     * Locals start as null so that a field the response omits stays detectable. If a key repeats,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.OperationFragment {
      var id: String? = null
      var name: String? = null
      var status: OperationStatus? = null
      var result: JSONObject? = null
      var createdAt: Date? = null
      var params: JSONObject? = null
      var outdated: Boolean? = null
      var outdatedReason: OutdatedReason? = null
      var updateInProgress: Boolean? = null
      var isOwner: Boolean? = null
      // Reads fields until the reader reports a name outside RESPONSE_NAMES
      while (true) {
        // Indexes 0 to 9 follow RESPONSE_NAMES, and any other result stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = OperationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> result = ScalarAdapters.JsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> createdAt = ScalarAdapters.DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> params = ScalarAdapters.JsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> outdated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> outdatedReason = OutdatedReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> updateInProgress = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> isOwner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, name, outdated, updateInProgress and isOwner throws NullPointerException
      // when the response lacks one of them. The other five fields simply stay null when missing.
      return ai.moises.graphql.generated.fragment.OperationFragment(
        id = id!!,
        name = name!!,
        status = status,
        result = result,
        createdAt = createdAt,
        params = params,
        outdated = outdated!!,
        outdatedReason = outdatedReason,
        updateInProgress = updateInProgress!!,
        isOwner = isOwner!!
      )
    }

    /**
     * Writes only name/value pairs, because the obj() wrapper in OperationFragmentImpl opens and
     * closes the object. Null optional values are written as JSON null rather than skipped, so
     * every key appears in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.OperationFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("status")
      OperationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("result")
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters, value.result)
      writer.name("createdAt")
      ScalarAdapters.DateAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("params")
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters, value.params)
      writer.name("outdated")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.outdated)
      // The key written here is the literal "outdatedReason", whereas fromJson matches index 7
      // against AppStringConstants.outdatedReasonKey.
      writer.name("outdatedReason")
      OutdatedReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.outdatedReason)
      writer.name("updateInProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateInProgress)
      writer.name("isOwner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
    }
  }
}
