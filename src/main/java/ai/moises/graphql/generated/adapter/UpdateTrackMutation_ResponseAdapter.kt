/*
 * Maps the response of the track update mutation to UpdateTrackMutation.Data and back. Data reads
 * the updateTrack object through UpdateTrack, which collects the string fields id and name. No
 * fragment is involved, so UpdateTrack never rewinds and Data wraps it with obj() without
 * buffering.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.UpdateTrackMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateTrackMutation_ResponseAdapter {
  public object Data : Adapter<UpdateTrackMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateTrack")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdateTrackMutation.Data {
      var _updateTrack: UpdateTrackMutation.UpdateTrack? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, so UpdateTrack sees only its own
          // fields.
          0 -> _updateTrack = UpdateTrack.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateTrackMutation.Data(
        updateTrack = _updateTrack!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTrackMutation.Data,
    ) {
      writer.name("updateTrack")
      UpdateTrack.obj().toJson(writer, customScalarAdapters, value.updateTrack)
    }
  }

  public object UpdateTrack : Adapter<UpdateTrackMutation.UpdateTrack> {
    /**
     * selectName returns a position in this list, so 0 means id and 1 means name; reordering the
     * list requires changing the when branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdateTrackMutation.UpdateTrack {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields must be present; either missing throws at its !!. Their order in the JSON does
      // not matter, because each is matched by name.
      return UpdateTrackMutation.UpdateTrack(
        id = id!!,
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTrackMutation.UpdateTrack,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
