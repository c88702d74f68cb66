/*
 * Declares the GraphQL object type UserPrefComm as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserPrefComm {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserPrefComm").build()
  }
}
