package json

/** The GraphQL adapters' JSON writer: Apollo's [com.apollographql.apollo3.api.json.JsonWriter]. */
typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
