package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

/**
 * This contains all the possible GraphQL query actions
 */
class Query {
  companion object {
    /**
     * The name must match the schema's root query type name exactly.
     */
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
