package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8
 * character sequences. The String type is most often used by GraphQL to
 * represent free-form human-readable text.
 *
 */
class GraphQLString {
  companion object {
    /**
     * This maps to kotlin.String, so the schema's UTF-8 text arrives as Kotlin strings.
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
