/*
 * Defines a GraphQL query that fetches one track's metadata entries by track id, in the form
 * Apollo's runtime expects of an operation. To build the request, Apollo calls id(), document()
 * and serializeVariables(), and trackId is written as the only variable. adapter() then turns the
 * JSON response into the nested Data, Track and Metadatum values. The companion holds the fixed
 * document text and id that every instance reports, so an instance's identity rests only on
 * trackId.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.TrackMetadataQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.TrackMetadataQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.TrackMetadataQuerySelections
import ai.moises.graphql.generated.type.Query

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import java.util.Date

import org.json.JSONObject

class TrackMetadataQuery(
  val trackId: String,
) : com.apollographql.apollo3.api.Query<TrackMetadataQuery.Data> {
  /**
   * Every instance returns the same companion constant, because the id does not change with
   * trackId, which is sent separately as a variable.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes the variables object through the generated adapter, reading trackId from this instance;
   * the document declares it String!, so it is always written.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      TrackMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj(false) wraps the generated Data adapter as an object adapter that reads the response JSON
   * into Data.
   */
  public override fun adapter(): Adapter<Data> =
      TrackMetadataQuery_ResponseAdapter.Data.obj(false)

  /**
   * Describes the response tree from the root Query type using the generated selections, so the
   * runtime can walk the fields without parsing the document string.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(TrackMetadataQuerySelections.root)
      .build()

  public override fun toString(): String = "TrackMetadataQuery(trackId=$trackId)"

  /**
   * Two queries are equal exactly when their trackId strings are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrackMetadataQuery) return false

    return trackId == other.trackId
  }

  public override fun hashCode(): Int {
    var result = trackId.hashCode()
    return result
  }

  public override fun name(): String = "TrackMetadataQuery"

  public data class Data(
    public val track: Track,
  ) : com.apollographql.apollo3.api.Query.Data {
    public override fun toString(): String = "Data(track=$track)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return track == other.track
    }

    public override fun hashCode(): Int {
      var result = track.hashCode()
      return result
    }
  }

  public data class Track(
    public val metadata: List<Metadatum>?,
  ) {
    public override fun toString(): String = "Track(metadata=$metadata)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Track) return false

      return metadata == other.metadata
    }

    /**
     * metadata may be null, and Kotlin's nullable hashCode gives 0 for it, while an empty list
     * hashes to 1, so a null list and an empty list are distinguished.
     */
    public override fun hashCode(): Int {
      var result = metadata.hashCode()
      return result
    }
  }

  /**
   * updatedAt and value come back as custom scalars and are typed here as Date and JSONObject
   * rather than raw JSON.
   */
  public data class Metadatum(
    public val id: String,
    public val key: String,
    public val updatedAt: Date,
    public val `value`: JSONObject,
  ) {
    public override fun toString(): String =
        "Metadatum(id=$id, key=$key, value=$value, updatedAt=$updatedAt)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metadatum) return false

      if (id != other.id) return false
      if (key != other.key) return false
      if (`value` != other.`value`) return false
      if (updatedAt != other.updatedAt) return false

      return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, wrapping on Int overflow; with
     * component hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
     */
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + key.hashCode()
      result = 31 * result + (`value`.hashCode())
      result = 31 * result + updatedAt.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * The getter returns the same literal on each call, and the \$ escapes keep $trackId a GraphQL
     * variable instead of a Kotlin string template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query TrackMetadataQuery(\$trackId: String!) { track(id: \$trackId) { metadata { id key value updatedAt } } }"

    public const val OPERATION_ID: String =
        "043c9192c0f52e7f0fb50b109e0814d8df9a1d7949dfda26c0e087f74c56df7f"

    public const val OPERATION_NAME: String = "TrackMetadataQuery"
  }
}
