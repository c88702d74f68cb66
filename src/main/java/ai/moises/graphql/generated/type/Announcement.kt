/*
 * Supplies the schema's Announcement object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Announcement {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Announcement").build()
  }
}
