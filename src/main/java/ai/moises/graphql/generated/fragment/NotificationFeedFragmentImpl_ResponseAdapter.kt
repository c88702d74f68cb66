/*
 * Converts between JSON and NotificationFeedFragment using one adapter per nested type. The feed
 * adapter reads unreadCount itself. It passes pageInfo to PageInfo and each element of the
 * messages array to Message. Each fromJson gathers fields by name, in any order, into nullable
 * locals, then builds the object and fails if a required field was never set. Each toJson writes
 * fields in the order of its RESPONSE_NAMES. Dates and the payload object go through the app's
 * ScalarAdapters rather than Apollo's built-in adapters.
 */
package ai.moises.graphql.generated.fragment

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter



import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import java.util.Date

import org.json.JSONObject

object NotificationFeedFragmentImpl_ResponseAdapter {
  object NotificationFeedFragment :
      Adapter<ai.moises.graphql.generated.fragment.NotificationFeedFragment> {
    /**
     * A name's position in this list is the case number matched in fromJson, so reordering the
     * list requires renumbering the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "unreadCount",
      "pageInfo",
      "messages"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ai.moises.graphql.generated.fragment.NotificationFeedFragment {
      var unreadCount: Int? = null
      var pageInfo: ai.moises.graphql.generated.fragment.NotificationFeedFragment.PageInfo? = null
      var messages:
          List<ai.moises.graphql.generated.fragment.NotificationFeedFragment.Message>? = null
      // Any selectName result other than 0 to 2 ends the loop, leaving fields that were never seen
      // as null.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> unreadCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // PageInfo.fromJson reads only field names, so the obj(false) wrapper handles the braces
          // around the nested object.
          1 -> pageInfo =
              NotificationFeedFragmentImpl_ResponseAdapter.PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the wrapped Message adapter to each element. An
          // empty array gives an empty list, which is still non-null.
          2 -> messages =
              NotificationFeedFragmentImpl_ResponseAdapter.Message.obj(false).list().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // If unreadCount, pageInfo or messages is missing, !! throws a NullPointerException instead
      // of returning a partial feed.
      return ai.moises.graphql.generated.fragment.NotificationFeedFragment(
        unreadCount = unreadCount!!,
        pageInfo = pageInfo!!,
        messages = messages!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ai.moises.graphql.generated.fragment.NotificationFeedFragment
    ) {
      writer.name("unreadCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.unreadCount)

      writer.name("pageInfo")
      // The same obj and list wrappers as in fromJson supply the nested braces and brackets, so
      // output has the shape the reader expects.
      NotificationFeedFragmentImpl_ResponseAdapter.PageInfo.obj(
          false).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("messages")
      NotificationFeedFragmentImpl_ResponseAdapter.Message.obj(false).list().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  object PageInfo :
      Adapter<ai.moises.graphql.generated.fragment.NotificationFeedFragment.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ai.moises.graphql.generated.fragment.NotificationFeedFragment.PageInfo {
      // Stays null unless the object contains hasNextPage; if it does not, the !! below throws.
      var hasNextPage: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ai.moises.graphql.generated.fragment.NotificationFeedFragment.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ai.moises.graphql.generated.fragment.NotificationFeedFragment.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Message : Adapter<ai.moises.graphql.generated.fragment.NotificationFeedFragment.Message> {
    /**
     * These seven names map to cases 0 to 6 in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "content",
      "sentAt",
      "lastSeenAt",
      "seen",
      "read",
      "payload"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ai.moises.graphql.generated.fragment.NotificationFeedFragment.Message {
      var id: String? = null
      var content: String? = null
      var sentAt: Date? = null
      var lastSeenAt: Date? = null
      var seen: Boolean? = null
      var read: Boolean? = null
      var payload: JSONObject? = null
      // For example, JSON that sends payload first and id last still fills every local, because
      // each branch is chosen by name, not by position.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
          // sentAt is parsed by the app's DateAdapter, so the text format it accepts is defined
          // there.
          2 -> sentAt = ScalarAdapters.DateAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null instead of passing it to DateAdapter.
          3 -> lastSeenAt =
              ScalarAdapters.DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> seen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> read = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The JsonAdapter turns the payload value into a JSONObject. Like the other fields
          // except lastSeenAt, payload is required.
          6 -> payload = ScalarAdapters.JsonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // lastSeenAt is passed without !!, so a missing or null lastSeenAt gives a Message with null
      // in that field. Any other missing field throws.
      return ai.moises.graphql.generated.fragment.NotificationFeedFragment.Message(
        id = id!!,
        content = content!!,
        sentAt = sentAt!!,
        lastSeenAt = lastSeenAt,
        seen = seen!!,
        read = read!!,
        payload = payload!!
      )
    }

    /**
     * Writes all seven fields in RESPONSE_NAMES order without opening an object. The obj wrapper
     * used by callers supplies the braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ai.moises.graphql.generated.fragment.NotificationFeedFragment.Message
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)

      writer.name("sentAt")
      ScalarAdapters.DateAdapter.toJson(writer, customScalarAdapters, value.sentAt)

      // The name is always written. A null lastSeenAt comes out as JSON null through the nullable
      // wrapper, so the key is not dropped.
      writer.name("lastSeenAt")
      ScalarAdapters.DateAdapter.nullable().toJson(writer,
          customScalarAdapters, value.lastSeenAt)

      writer.name("seen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.seen)

      writer.name("read")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.read)

      writer.name("payload")
      ScalarAdapters.JsonAdapter.toJson(writer, customScalarAdapters, value.payload)
    }
  }
}
