/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Language.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Language {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Language").build()
  }
}
