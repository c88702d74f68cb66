/*
 * Builds one shared Apollo CustomScalarAdapters set that maps both the JSONObject and JSON scalar
 * types to the same JSON adapter and maps Date to the date adapter.
 */
package app.graphql.adapters

import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.JSONObject
import com.apollographql.apollo3.api.CustomScalarAdapters as ApolloCustomScalarAdapters

object CustomScalarAdapters {
    @JvmField
    val customScalarAdapters: ApolloCustomScalarAdapters = ApolloCustomScalarAdapters.Builder()
        .add(JSONObject.type, ScalarAdapters.JsonAdapter)
        .add(JSON.type, ScalarAdapters.JsonAdapter)
        .add(Date.type, ScalarAdapters.DateAdapter)
        .build()
}
