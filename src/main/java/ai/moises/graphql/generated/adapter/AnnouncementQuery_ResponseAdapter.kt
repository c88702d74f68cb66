/*
 * Converts the announcement query's JSON response to and from AnnouncementQuery.Data and its list
 * of AnnouncementQuery.Announcement items. Data.fromJson reads the top-level array and passes each
 * element to Announcement.fromJson. Each toJson does the reverse of its fromJson. Both adapters
 * are stateless singletons that hold only their fixed lists of field names.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.AnnouncementQuery
import ai.moises.ui.common.wheelselector.constants.ljLDBYhaD
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject

object AnnouncementQuery_ResponseAdapter {

  object Data : Adapter<AnnouncementQuery.Data> {
    /**
     * The position of a name in this list is the index that selectName returns, so the when
     * branches below must follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      ljLDBYhaD.cMHA
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementQuery.Data {
      var _announcement: List<AnnouncementQuery.Announcement>? = null
      // Fields may arrive in any order, and the loop keeps reading until selectName returns an
      // index that has no branch. If a field repeats, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _announcement = Announcement.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is required, so if no matching field was read, the !! throws a
      // NullPointerException instead of building Data.
      return AnnouncementQuery.Data(
        announcement = _announcement!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementQuery.Data) {
      writer.name("announcement")
      Announcement.obj().list().toJson(writer, customScalarAdapters, value.announcement)
    }
  }

  object Announcement : Adapter<AnnouncementQuery.Announcement> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "startAt",
      "name",
      "cmsPayload"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementQuery.Announcement {
      var _id: String? = null
      var _startAt: Date? = null
      var _name: String? = null
      var _cmsPayload: JSONObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startAt = ScalarAdapters.DateAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cmsPayload = ScalarAdapters.JsonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required, so a response that lacks any of them fails here. The
      // ScalarAdapters converters turn startAt into a Date and cmsPayload into a JSONObject.
      return AnnouncementQuery.Announcement(
        id = _id!!,
        startAt = _startAt!!,
        name = _name!!,
        cmsPayload = _cmsPayload!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementQuery.Announcement) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // For example, a startAt at epoch millisecond 0 is written as 1970-01-01T00:00:00.000,
      // whatever the device's time zone.
      writer.name("startAt")
      // startAt is written as a string in UTC, with milliseconds and no zone
      // offset. A new formatter on each call avoids sharing a SimpleDateFormat, which is not
      // thread-safe.
      AnyAdapter.toJson(writer, customScalarAdapters, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value.startAt))
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("cmsPayload")
      ScalarAdapters.JsonAdapter.toJson(writer, customScalarAdapters, value.cmsPayload)
    }
  }
}
