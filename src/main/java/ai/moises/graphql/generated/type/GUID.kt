/*
 * Registers the GraphQL scalar GUID with Apollo as the Kotlin type kotlin.Any.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class GUID {
  companion object {
    val type: CustomScalarType = CustomScalarType("GUID", "kotlin.Any")
  }
}
