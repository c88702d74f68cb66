/*
 * Describes the notificationFeed query, which returns a required NotificationFeedConnection whose
 * fields come from a shared fragment, with __typename requested beside it. Both of its arguments
 * are input objects built from maps, and each map entry pairs an input field with an operation
 * variable.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.NotificationFeedFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.NotificationFeedConnection
import androidx.compose.foundation.relocation.avwX.BSgcO
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object NotificationFeedQuerySelections {
  /**
   * The fragment applies only when __typename is NotificationFeedConnection, the single type
   * listed for it.
   */
  private val __notificationFeed: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("NotificationFeedConnection", listOf("NotificationFeedConnection"))
    .selections(NotificationFeedFragmentSelections.getSelections()).build()
  )

  /**
   * filter.read is bound to the read variable and pagination.limit to pageLimit. The second
   * pagination entry uses one constant as both the input field name and the variable name, so the
   * two always match.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("notificationFeed", CompiledNotNullType(NotificationFeedConnection.type))
    .arguments(listOf(
      CompiledArgument.Builder("filter", mapOf<String, Any>(
            "read" to CompiledVariable("read")
          )).build(),
      CompiledArgument.Builder("pagination", mapOf<String, Any>(
            "limit" to CompiledVariable("pageLimit"),
            BSgcO.TwOdI to CompiledVariable(BSgcO.TwOdI)
          )).build()
    ))
    .selections(__notificationFeed).build()
  )
}
