/*
 * Declares the Date custom scalar and maps it to the java.util.Date class name.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Date",
      className = "java.util.Date"
    )
  }
}
