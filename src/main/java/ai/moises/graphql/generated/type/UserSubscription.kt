/*
 * Exposes a companion ObjectType descriptor named UserSubscription for schema type references.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UserSubscription {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserSubscription").build()
  }
}
