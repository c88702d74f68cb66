/*
 * Declares the GraphQL object type TaskPostConnection as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class TaskPostConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TaskPostConnection").build()
  }
}
