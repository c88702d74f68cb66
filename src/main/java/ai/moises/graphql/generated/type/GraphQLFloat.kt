package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional
 * values.
 *
 */
class GraphQLFloat {
  /**
   * The schema's Float scalar maps to the Kotlin name kotlin.Float.
   */
  companion object {
    private val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
