/*
 * Converts TrackQuery responses between JSON and typed objects. Data reads the track field through
 * Track, and Track reads only __typename itself. It then rewinds the reader and hands the same
 * object to the TrackFragment adapter, which parses the fragment's fields in a second pass.
 * Writing follows the same order: __typename first, then the fragment adapter's fields.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TrackQuery
import ai.moises.graphql.generated.fragment.TrackFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object TrackQuery_ResponseAdapter {
  public object Data : Adapter<TrackQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("track")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TrackQuery.Data {
      var track: TrackQuery.Track? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole track object before Track.fromJson runs. Track depends on
          // this because it calls reader.rewind(), which needs buffered input to get back to the
          // object's start.
          0 -> { track = Track.obj(true).fromJson(reader, customScalarAdapters)
              }
          else -> break
        }
      }
      return TrackQuery.Data(
        track = track!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackQuery.Data,
    ) {
      writer.name("track")
      Track.obj(true).toJson(writer, customScalarAdapters, value.track)
    }
  }

  public object Track : Adapter<TrackQuery.Track> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TrackQuery.Track {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> { __typename = StringAdapter.fromJson(reader, customScalarAdapters) }
          else -> break
        }
      }
      // Rewinding returns to the first field of the track object, so the fragment adapter sees
      // every field again, including those the loop above did not select.
      reader.rewind()
      val trackFragment = TrackFragmentImpl_ResponseAdapter.TrackFragment.fromJson(reader,
          customScalarAdapters)
      return TrackQuery.Track(
        __typename = __typename!!,
        trackFragment = trackFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TrackQuery.Track,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrackFragmentImpl_ResponseAdapter.TrackFragment.toJson(writer, customScalarAdapters,
          value.trackFragment)
    }
  }
}
