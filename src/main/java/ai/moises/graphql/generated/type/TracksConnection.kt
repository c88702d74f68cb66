/*
 * Registers the GraphQL object type TracksConnection by name as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Tracks results
 */
class TracksConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TracksConnection").build()
  }
}
