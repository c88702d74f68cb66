/*
 * Describes a GraphQL query for an Apollo client that fetches the recent contacts for a playlist
 * id, each with id, name, avatar and invited flag. The single id variable is written by the
 * generated variables adapter. The response adapter builds Data using the selections in
 * RecentContactsQuerySelections.__root. Equality and hashing depend only on id.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.adapter.RecentContactsQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.RecentContactsQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.RecentContactsQuerySelections
import ai.moises.graphql.generated.type.Query

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class RecentContactsQuery(
    val id: String
) : com.apollographql.apollo3.api.Query<RecentContactsQuery.Data> {

    /**
     * The Kotlin property id is sent as the GraphQL variable id and passed as the playlistId
     * argument. It is unrelated to id(), which returns OPERATION_ID.
     */
    override fun document(): String =
            "query RecentContactsQuery(${'$'}id: ID!) { recentContacts(playlistId: ${'$'}id) { id name avatar invited } }"

    override fun name(): String = "RecentContactsQuery"

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = RecentContactsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Query.type
    ).selections(RecentContactsQuerySelections.__root).build()

    override fun equals(other: Any?): Boolean = other is RecentContactsQuery &&
        id == other.id

    override fun hashCode(): Int {
      var result = id.hashCode()
      return result
    }

    override fun toString(): String = "RecentContactsQuery(id=$id)"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      RecentContactsQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
    }
    /**
     * recentContacts may be null as a whole, and avatar and invited may be null for each contact,
     * so callers must handle both levels.
     */
    data class Data(
        val recentContacts: List<RecentContact>?
    ) : com.apollographql.apollo3.api.Query.Data

    data class RecentContact(
        val id: String,
        val name: String,
        val avatar: String?,
        val invited: Boolean?
    ) {
        override fun toString() =
            "RecentContact(id=$id, name=$name, avatar=$avatar, invited=$invited)"
    }

    companion object {
        const val OPERATION_ID: String =
                "de928c8654f27f1795f8898d6172bcc938279eb3d2e1ff7d075f6054129e4439"

        const val OPERATION_NAME: String = "RecentContactsQuery"
    }
}
