/*
 * Supplies the schema's ActionNeeded object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class ActionNeeded {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ActionNeeded").build()
  }
}
