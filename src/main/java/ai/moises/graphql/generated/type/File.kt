/*
 * Supplies the schema's File object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class File {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "File").build()
  }
}
