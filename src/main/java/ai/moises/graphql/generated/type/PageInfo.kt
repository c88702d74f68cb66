/*
 * Exposes the Apollo schema descriptor for the GraphQL object type PageInfo.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class PageInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
  }
}
