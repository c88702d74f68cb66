/*
 * Defines a paged, filtered GraphQL query for the track list that returns each track as a
 * TrackFragment. The five constructor values become the request variables: limit and offset fill
 * the pagination input, and query, scope and category fill the filters. The response goes from
 * Data to TracksV2 to a list of Edge, and each Edge wraps one Node that pairs __typename with the
 * fragment. Equality and hashing cover all five variables, so two instances with the same page and
 * filters compare equal.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter



import ai.moises.graphql.generated.adapter.TracksListV2Query_ResponseAdapter
import ai.moises.graphql.generated.adapter.TracksListV2Query_VariablesAdapter
import ai.moises.graphql.generated.fragment.TrackFragment
import ai.moises.graphql.generated.selections.TracksListV2QuerySelections
import ai.moises.graphql.generated.type.LibraryScope
import ai.moises.graphql.generated.type.Query
import ai.moises.graphql.generated.type.TrackCategory

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/**
 * query and category are Apollo Optionals: Absent leaves the variable out of the serialized
 * variables, and Present(null) sends an explicit null. scope has no wrapper because the document
 * declares it [LibraryScope!]!, so it must be given.
 */
class TracksListV2Query(
  val limit: Int,
  val offset: Int,
  val query: Optional<String?>,
  val scope: List<LibraryScope>,
  val category: Optional<List<TrackCategory>?>,
) : com.apollographql.apollo3.api.Query<TracksListV2Query.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Serializes all variables through the generated adapter, and whether query and category appear
   * depends on their Optional state.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      TracksListV2Query_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> =
      TracksListV2Query_ResponseAdapter.Data.obj(false)

  public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(TracksListV2QuerySelections.root)
      .build()

  public override fun toString(): String =
      "TracksListV2Query(limit=$limit, offset=$offset, query=$query, scope=$scope, category=$category)"

  /**
   * Compares fields in declaration order and stops at the first difference; Optional values use
   * their own equals, so Absent and Present(null) count as different.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TracksListV2Query) return false

    if (limit != other.limit) return false
    if (offset != other.offset) return false
    if (query != other.query) return false
    if (scope != other.scope) return false
    if (category != other.category) return false

    return true
  }

  /**
   * Int.hashCode() is the value itself, so limit 20 and offset 40 give 20*31+40 = 660 before
   * query, scope and category are mixed in the same way, and overflow wraps silently.
   */
  public override fun hashCode(): Int {
    var result = limit.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + query.hashCode()
    result = 31 * result + scope.hashCode()
    result = 31 * result + category.hashCode()
    return result
  }

  public override fun name(): String = "TracksListV2Query"

  public data class Data(
    public val tracksV2: TracksV2,
  ) : com.apollographql.apollo3.api.Query.Data {
    public override fun toString(): String = "Data(tracksV2=$tracksV2)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return tracksV2 == other.tracksV2
    }

    public override fun hashCode(): Int {
      var result = tracksV2.hashCode()
      return result
    }
  }

  /**
   * edges is a non-null list; an empty list means no edges came back for this page and these
   * filters.
   */
  public data class TracksV2(
    public val edges: List<Edge>,
  ) {
    public override fun toString(): String = "TracksV2(edges=$edges)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TracksV2) return false

      return edges == other.edges
    }

    public override fun hashCode(): Int {
      var result = edges.hashCode()
      return result
    }
  }

  /**
   * Edge holds only node, since the document selects nothing else on edges.
   */
  public data class Edge(
    public val node: Node,
  ) {
    public override fun toString(): String = "Edge(node=$node)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      return node == other.node
    }

    public override fun hashCode(): Int {
      var result = node.hashCode()
      return result
    }
  }

  /**
   * Follows the same pattern as Track in TrackQuery: __typename plus the fragment held as one
   * value, with both compared and hashed.
   */
  public data class Node(
    public val __typename: String,
    public val trackFragment: TrackFragment,
  ) {
    public override fun toString(): String = "Node(__typename=$__typename, trackFragment=$trackFragment)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (__typename != other.__typename) return false
      if (trackFragment != other.trackFragment) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + trackFragment.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * The variables are nested inside two input objects, pagination and filters, and $query is
     * passed as the filter field searchQuery; the fragment definitions that follow are the same as
     * those in TrackQuery's document.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query TracksListV2Query(\$limit: Int!, \$offset: Int!, \$query: String, \$scope: [LibraryScope!]!, \$category: [TrackCategory!]) { tracksV2(pagination: { limit: \$limit offset: \$offset } , filters: { searchQuery: \$query scope: \$scope category: \$category } ) { edges { node { __typename ...TrackFragment } } } }  fragment FileFragment on File { name provider }  fragment OperationFragment on Operation { id name status result createdAt params outdated outdatedReason updateInProgress isOwner }  fragment MetadataFragment on Metadata { id key }  fragment TrackFragment on Track { id file { __typename ...FileFragment } operations { __typename ...OperationFragment } metadata { __typename ...MetadataFragment } playlists { id } isDemo isOwner }"

    /**
     * This is a fixed constant shared by all instances, whatever their page or filters.
     */
    public const val OPERATION_ID: String =
        "f2e6b849f0e0430a7f112043e975711292d25b7961a0e68c05814a8ba83142d4"

    public const val OPERATION_NAME: String = "TracksListV2Query"
  }
}
