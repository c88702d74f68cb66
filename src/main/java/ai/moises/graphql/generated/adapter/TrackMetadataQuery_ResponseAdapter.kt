/*
 * Converts TrackMetadataQuery responses between JSON and typed objects through three nested
 * adapters. Data reads the track field through Track, and Track reads an optional list of entries
 * through Metadatum. Each fromJson loops on selectName against its RESPONSE_NAMES, stores every
 * matched field, and then builds the model, throwing if a required field never arrived. Each
 * toJson writes the same fields in a fixed order.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TrackMetadataQuery
import ai.moises.ui.playlist.createplaylist.strings.LAPQbj

import androidx.compose.ui.unit.gAl.JIuuoHxHb

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import org.json.JSONObject


import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TrackMetadataQuery_ResponseAdapter {
  public object Data : Adapter<TrackMetadataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("track")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TrackMetadataQuery.Data {
      var track: TrackMetadataQuery.Track? = null
      // selectName returns the index in RESPONSE_NAMES of the next field. Index 0 stores track,
      // and any other result ends the loop, so a response without track leaves it null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj wraps Track so the braces of the nested JSON object are consumed around its
          // fields. Passing false reads that object straight from the stream without buffering,
          // which is enough because Track never rewinds the reader.
          0 -> { track = Track.obj(false).fromJson(reader,
              customScalarAdapters) }
          else -> break
        }
      }
      // track!! throws NullPointerException when the response had no track field, so a missing
      // track fails the whole parse instead of producing a Data with a null track.
      return TrackMetadataQuery.Data(
        track = track!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackMetadataQuery.Data,
    ) {
      writer.name("track")
      Track.obj(false).toJson(writer, customScalarAdapters, value.track)
    }
  }

  public object Track : Adapter<TrackMetadataQuery.Track> {
    private val RESPONSE_NAMES: List<String> = listOf("metadata")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TrackMetadataQuery.Track {
      var metadata: List<TrackMetadataQuery.Metadatum>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // metadata is the only optional field at this level. nullable() turns a JSON null into
          // null, and an absent key also leaves the variable null, so Track is built without a !!
          // check. list() reads each array element through Metadatum.
          0 -> { metadata = Metadatum.obj(false).list().nullable().fromJson(reader,
              customScalarAdapters) }
          else -> break
        }
      }
      return TrackMetadataQuery.Track(
        metadata = metadata
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackMetadataQuery.Track,
    ) {
      writer.name("metadata")
      Metadatum.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.metadata)
    }
  }

  public object Metadatum : Adapter<TrackMetadataQuery.Metadatum> {
    /**
     * The positions in this list fix the when branches below: index 0 fills id, 1 fills key, 2
     * fills value and 3 fills updatedAt.
     */
    private val RESPONSE_NAMES: List<String> = listOf(JIuuoHxHb.JzTdLorolje, "key", "value",
        "updatedAt")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TrackMetadataQuery.Metadatum {
      var id: String? = null
      var key: String? = null
      var value: JSONObject? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> { id = StringAdapter.fromJson(reader, customScalarAdapters) }
          1 -> { key = StringAdapter.fromJson(reader, customScalarAdapters) }
          // value is parsed into a JSONObject by the app's JSON scalar adapter, and updatedAt is
          // parsed by the app's date adapter rather than by a string adapter.
          2 -> { value = ScalarAdapters.JsonAdapter.fromJson(reader, customScalarAdapters) }
          3 -> { updatedAt = ScalarAdapters.DateAdapter.fromJson(reader, customScalarAdapters) }
          else -> break
        }
      }
      // All four fields are required, so any one missing from the object makes its !! throw
      // NullPointerException.
      return TrackMetadataQuery.Metadatum(
        id = id!!,
        key = key!!,
        updatedAt = updatedAt!!,
        value = value!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackMetadataQuery.Metadatum,
    ) {
      // Fields are written in the order id, key, value, updatedAt, whatever order they arrived in.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      ScalarAdapters.JsonAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      // The date is written as a formatted string
      val formattedUpdatedAt = SimpleDateFormat(LAPQbj.jYSGA).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value.updatedAt)
      StringAdapter.toJson(writer, customScalarAdapters, formattedUpdatedAt.toString())
    }
  }
}
