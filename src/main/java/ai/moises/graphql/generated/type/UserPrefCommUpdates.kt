/*
 * Exposes a companion ObjectType descriptor named UserPrefCommUpdates for schema type references.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserPrefCommUpdates {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserPrefCommUpdates").build()
  }
}
