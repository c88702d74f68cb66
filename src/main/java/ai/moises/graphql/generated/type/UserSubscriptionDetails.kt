/*
 * Exposes a companion ObjectType descriptor named UserSubscriptionDetails for schema type
 * references.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserSubscriptionDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserSubscriptionDetails").build()
  }
}
