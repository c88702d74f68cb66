package adapters

/** The generated operations' response adapter: Apollo's [com.apollographql.apollo3.api.Adapter]. */
typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>
