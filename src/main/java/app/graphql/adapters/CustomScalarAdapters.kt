package app.graphql.adapters

import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.JSONObject
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.t

object CustomScalarAdapters {
    @JvmField
    val customScalarAdapters = t(
        buildMap<Any, Any> {
            // JSONObject and JSON share one JSON adapter, while Date gets its own.
            put(JSONObject.type.a, ScalarAdapters.JsonAdapter)
            put(JSON.type.a, ScalarAdapters.JsonAdapter)
            put(Date.type.a, ScalarAdapters.DateAdapter)
        },
        b_2(null, null, false)
    )
}
