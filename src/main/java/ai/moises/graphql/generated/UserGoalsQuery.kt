/*
 * Describes the GraphQL query that fetches the signed-in user's id and goals, in the same shape as
 * the other generated queries: Apollo parses the response with the Data adapter and gets the
 * response shape from rootField(), and there are no variables to write.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.UserGoalsQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserGoalsQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The goals of the signed-in user. The query has no variables, so every instance is equal.
 */
class UserGoalsQuery : com.apollographql.apollo3.api.Query<UserGoalsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, as the query has no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserGoalsQuery_ResponseAdapter.Data.obj()

  /**
   * Each call builds a new root field named data, of type Query, with this query's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type)
    .selections(UserGoalsQuerySelections.root)
    .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * goals may be null, and so may each entry in the list.
   */
  data class User(
    val id: String,
    val goals: List<String?>?,
  )

  companion object {
    const val OPERATION_ID: String = "d8ff071be2eb15bc63364112a404a8a176bc35461158542c0b324dc00b968a94"

    val OPERATION_DOCUMENT: String
      get() = "query UserGoalsQuery { user { id goals } }"

    const val OPERATION_NAME: String = "UserGoalsQuery"
  }
}
