/*
 * Exposes a companion ObjectType descriptor named UserPrefDemoPlaylist for schema references.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserPrefDemoPlaylist {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserPrefDemoPlaylist").build()
  }
}
