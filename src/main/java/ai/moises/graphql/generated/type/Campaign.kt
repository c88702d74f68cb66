/*
 * Supplies the schema's Campaign object type as a shared ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Campaign {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Campaign").build()
  }
}
