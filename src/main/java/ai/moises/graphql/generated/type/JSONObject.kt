/*
 * Registers the GraphQL JSONObject scalar with Apollo, also as org.json.JSONObject.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.CustomScalarType

class JSONObject {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSONObject", "org.json.JSONObject")
  }
}
