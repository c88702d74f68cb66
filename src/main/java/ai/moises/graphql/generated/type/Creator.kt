/*
 * Supplies the schema's Creator object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Creator {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Creator").build()
  }
}
