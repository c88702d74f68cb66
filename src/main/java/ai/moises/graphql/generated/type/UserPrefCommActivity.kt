/*
 * Declares the GraphQL object type UserPrefCommActivity as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserPrefCommActivity {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserPrefCommActivity").build()
  }
}
