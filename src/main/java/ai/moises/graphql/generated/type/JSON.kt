/*
 * Registers the GraphQL JSON scalar with Apollo as the Kotlin type org.json.JSONObject.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSON", "org.json.JSONObject")
  }
}
