/*
 * Defines an Apollo GraphQL query that asks the server for the total number of SEPARATION-category
 * tracks within the given library scopes. The pagination is fixed at offset 0 and limit 1 because
 * only totalCount is read. Apollo writes scope through serializeVariables and sends the text from
 * document(). It then decodes the reply with adapter() into Data, where tracksV2.totalCount holds
 * the count. equals and hashCode depend only on scope.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.TracksTotalCountQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.TracksTotalCountQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.TracksTotalCountQuerySelections
import ai.moises.graphql.generated.type.LibraryScope
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class TracksTotalCountQuery(val scope: List<LibraryScope>) :
    com.apollographql.apollo3.api.Query<TracksTotalCountQuery.Data> {

  data class Data(
    val tracksV2: TracksV2
  ) : com.apollographql.apollo3.api.Query.Data

  data class TracksV2(
      val totalCount: Int
    )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TracksTotalCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TracksTotalCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type).selections(TracksTotalCountQuerySelections.root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TracksTotalCountQuery) return false

    // List equality compares elements in order, so a scope of [A, B] and one of [B, A] make
    // unequal queries.
    return scope == other.scope
  }

  override fun hashCode(): Int {
    return scope.hashCode()
  }

  override fun toString(): String = "TracksTotalCountQuery(scope=" + scope + ")"

  companion object {
    const val OPERATION_ID: String =
        "253e01029a870ceee2f193f09c892fd5a1c9724cf027405cb9befa7b3ddff4ef"

    /**
     * The getter builds the string on each access. The \$ escapes keep $scope a GraphQL variable
     * rather than Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TracksTotalCountQuery(\$scope: [LibraryScope!]!) { tracksV2(pagination: { offset: 0 limit: 1 } , filters: { category: SEPARATION scope: \$scope } ) { totalCount } }"

    const val OPERATION_NAME: String = "TracksTotalCountQuery"
  }
}
