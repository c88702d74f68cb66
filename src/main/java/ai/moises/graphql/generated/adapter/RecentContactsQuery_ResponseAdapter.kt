/*
 * Parses and writes the JSON response of RecentContactsQuery. Data reads an optional
 * recentContacts array and passes each element to RecentContact. RecentContact gathers id, name,
 * avatar and invited in a single pass over the object. Because nothing is read twice, no rewind is
 * needed and elements are not buffered. toJson writes the same four fields in a fixed order.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecentContactsQuery_ResponseAdapter {
  object Data : Adapter<RecentContactsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("recentContacts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentContactsQuery.Data {
      var _recentContacts: List<RecentContactsQuery.RecentContact>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null for recentContacts become a null list, but the elements
          // themselves may not be null. obj(false) reads each element without buffering, since
          // each is read only once.
          0 -> _recentContacts = RecentContact.obj(false).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // recentContacts is passed through without !!, so a missing or null field yields Data with
      // recentContacts = null.
      return RecentContactsQuery.Data(
        recentContacts = _recentContacts
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentContactsQuery.Data,
    ) {
      writer.name("recentContacts")
      RecentContact.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.recentContacts)
    }
  }

  object RecentContact : Adapter<RecentContactsQuery.RecentContact> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "avatar", "invited")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentContactsQuery.RecentContact {
      var _id: String? = null
      var _name: String? = null
      var _avatar: String? = null
      var _invited: Boolean? = null
      // Fields may arrive in any order. Each selectName index maps to its position in
      // RESPONSE_NAMES; for example, "avatar" is 2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _invited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and name are required and throw NullPointerException through !! when absent. avatar and
      // invited stay null if they are missing or null in the JSON.
      return RecentContactsQuery.RecentContact(
        id = _id!!,
        name = _name!!,
        avatar = _avatar,
        invited = _invited
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecentContactsQuery.RecentContact,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("avatar")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
      writer.name("invited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invited)
    }
  }
}
