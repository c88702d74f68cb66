package json

/** The GraphQL adapters' JSON reader: Apollo's [com.apollographql.apollo3.api.json.JsonReader]. */
typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader
