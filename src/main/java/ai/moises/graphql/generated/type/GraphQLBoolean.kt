/*
 * Registers the GraphQL Boolean scalar with Apollo as the Kotlin type kotlin.Boolean.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
