/*
 * Defines a GraphQL query that loads one track by id and reads the response through the shared
 * TrackFragment. The request side has a constant id and document, plus the id variable written by
 * the variables adapter. On the response side, the adapter builds Data holding a Track whose
 * fragment fields are grouped into one TrackFragment value, next to the __typename the document
 * requests. TrackFragment in turn spreads FileFragment, OperationFragment and MetadataFragment, so
 * all four fragment definitions follow the query in the document text.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.TrackQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.TrackQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.TrackFragment
import ai.moises.graphql.generated.selections.TrackQuerySelections
import ai.moises.graphql.generated.type.Query
import ai.moises.ui.welcomenew.strings.StringConstants

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class TrackQuery(
  val id: String,
) : com.apollographql.apollo3.api.Query<TrackQuery.Data> {
  /**
   * The id variable differs per instance, but the operation id stays the same shared constant.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      TrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = TrackQuery_ResponseAdapter.Data.obj(false)

  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(TrackQuerySelections.root)
      .build()

  public override fun toString(): String = "TrackQuery(id=$id)"

  /**
   * Only the id variable takes part, so two instances built with the same id compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrackQuery) return false

    return id == other.id
  }

  public override fun hashCode(): Int {
    var result = id.hashCode()
    return result
  }

  public override fun name(): String = "TrackQuery"

  public data class Data(
    public val track: Track,
  ) : com.apollographql.apollo3.api.Query.Data {
    public override fun toString(): String =
        "Data(track=$track" + StringConstants.closeParen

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

  /**
   * __typename is requested beside ...TrackFragment, and the fragment's fields stay together as
   * one TrackFragment value instead of being flattened into this class.
   */
  public data class Track(
    public val __typename: String,
    public val trackFragment: TrackFragment,
  ) {
    public override fun toString(): String = "Track(__typename=$__typename, trackFragment=$trackFragment)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Track) return false

      if (__typename != other.__typename) return false
      if (trackFragment != other.trackFragment) return false

      return true
    }

    /**
     * __typename is mixed first, then the fragment; with hashes 5 and 7 the result is 5*31+7 =
     * 162.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + trackFragment.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * MetadataFragment selects only id and key, so metadata values and update times are not
     * fetched here; TrackMetadataQuery selects those.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query TrackQuery(\$id: String!) { track(id: \$id) { __typename ...TrackFragment } }  fragment FileFragment on File { name provider }  fragment OperationFragment on Operation { id name status result createdAt params outdated outdatedReason updateInProgress isOwner }  fragment MetadataFragment on Metadata { id key }  fragment TrackFragment on Track { id file { __typename ...FileFragment } operations { __typename ...OperationFragment } metadata { __typename ...MetadataFragment } playlists { id } isDemo isOwner }"

    public const val OPERATION_ID: String =
        "46628f422bac1d8dbf2518973f25286562c3a9693483a1303b1dd80d0c734e8e"

    public const val OPERATION_NAME: String = "TrackQuery"
  }
}
