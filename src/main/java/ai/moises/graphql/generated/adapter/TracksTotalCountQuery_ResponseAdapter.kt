/*
 * Turns the JSON response of the tracks count query into TracksTotalCountQuery.Data and back. Data
 * reads the top-level tracksV2 object and hands its body to TracksV2, which reads the integer
 * totalCount. Neither adapter writes braces for its own object; the nested TracksV2 object is
 * reached through obj, which wraps that read or write in the object's braces.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.TracksTotalCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

public object TracksTotalCountQuery_ResponseAdapter {
  public object Data : Adapter<TracksTotalCountQuery.Data> {
    private val RESPONSE_NAMES = listOf("tracksV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksTotalCountQuery.Data {
      var tracksV2: TracksTotalCountQuery.TracksV2? = null
      // Loops over the object's fields. selectName yields 0 for tracksV2, and any other result
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tracksV2 = TracksV2.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If tracksV2 never appeared or was null, the !! throws a NullPointerException instead of
      // building Data.
      return TracksTotalCountQuery.Data(
        tracksV2 = tracksV2!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksTotalCountQuery.Data,
    ) {
      writer.name("tracksV2")
      TracksV2.obj(false).toJson(writer, customScalarAdapters, value.tracksV2)
    }
  }

  public object TracksV2 : Adapter<TracksTotalCountQuery.TracksV2> {
    private val RESPONSE_NAMES = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksTotalCountQuery.TracksV2 {
      var totalCount: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null totalCount makes the !! throw, so a body like {} fails rather than
      // giving 0.
      return TracksTotalCountQuery.TracksV2(
        totalCount = totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksTotalCountQuery.TracksV2,
    ) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
