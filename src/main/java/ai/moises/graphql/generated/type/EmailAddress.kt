/*
 * Declares the EmailAddress custom scalar with class name kotlin.Any, so its values carry no
 * narrower Kotlin type.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class EmailAddress {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "EmailAddress",
      className = "kotlin.Any"
    )
  }
}
