/*
 * Supplies the schema's Contact object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Contact {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Contact").build()
  }
}
