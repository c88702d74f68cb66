/*
 * Converts the dismissAnnouncement field of the DismissFeatureAnnouncementMutation response into
 * Data and back. fromJson needs the boolean to be present, and toJson writes the same key into an
 * object the caller has already begun.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DismissFeatureAnnouncementMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DismissFeatureAnnouncementMutation_ResponseAdapter {

  public object Data : Adapter<DismissFeatureAnnouncementMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dismissAnnouncement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DismissFeatureAnnouncementMutation.Data {
      var _dismissAnnouncement: Boolean? = null
      // The loop exits as soon as selectName returns anything other than 0. The caller owns the
      // object's boundaries.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dismissAnnouncement = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response missing dismissAnnouncement makes the !! throw a NullPointerException rather
      // than yield Data with no value.
      return DismissFeatureAnnouncementMutation.Data(
        dismissAnnouncement = _dismissAnnouncement!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DismissFeatureAnnouncementMutation.Data) {
      writer.name("dismissAnnouncement")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.dismissAnnouncement)
    }
  }
}
