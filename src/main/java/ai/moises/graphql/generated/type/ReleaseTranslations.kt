/*
 * Declares the GraphQL object type ReleaseTranslations as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class ReleaseTranslations {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReleaseTranslations").build()
  }
}
