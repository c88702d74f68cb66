package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Int` scalar type represents non-fractional signed whole numeric
 * values. Int can represent values between -(2^31) and 2^31 - 1.
 *
 */
class GraphQLInt {
  companion object {
    /**
     * This maps to kotlin.Int, which covers the whole -(2^31) to 2^31 - 1 range.
     */
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
