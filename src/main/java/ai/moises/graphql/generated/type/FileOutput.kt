/*
 * Exposes the Apollo schema descriptor for the GraphQL object type FileOutput.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class FileOutput {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FileOutput").build()
  }
}
