/*
 * Wraps the RemoveGuestFromPlaylist mutation for Apollo. The constructor values become the
 * $playlistId and $guestIds variables, serializeVariables writes them through the generated
 * variables adapter, and adapter() parses the server's single Boolean result into Data.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.RemoveGuestFromPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.RemoveGuestFromPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.RemoveGuestFromPlaylistMutationSelections
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.obj

/**
 * Because this is a data class, two instances are equal when playlistId matches and the guestIds
 * lists are equal element by element in order. guestIds is non-null with non-null elements, which
 * matches [String!]!, and Kotlin does not stop an empty list.
 */
data class RemoveGuestFromPlaylistMutation(
    val playlistId: String,
    val guestIds: List<String>
) : com.apollographql.apollo3.api.Mutation<RemoveGuestFromPlaylistMutation.Data> {
    companion object {
        const val OPERATION_ID = "6f65de7fc18f48e706b590879991522b948b647a06dc0bf5dbf31474eba619da"

        const val OPERATION_NAME = "RemoveGuestFromPlaylist"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      RemoveGuestFromPlaylistMutation_VariablesAdapter.writeVariables(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = this,
      )
    }

    override fun adapter(): Adapter<Data> = RemoveGuestFromPlaylistMutation_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Mutation.type,
    )
      .selections(selections = RemoveGuestFromPlaylistMutationSelections.removeGuestFromPlaylistSelections)
      .build()

    override fun id(): String = OPERATION_ID

    /**
     * The \$ escapes stop Kotlin string interpolation, so the text sent contains the literal
     * $playlistId and $guestIds. Those names must match the keys that the variables adapter
     * writes.
     */
    override fun document(): String = "mutation RemoveGuestFromPlaylist(\$playlistId: ID!, \$guestIds: [String!]!) { removeGuestFromPlaylist(playlistId: \$playlistId, guestIds: \$guestIds) }"

    override fun name(): String = OPERATION_NAME

    /**
     * The document selects the Boolean value of removeGuestFromPlaylist and no sub-fields, so this
     * is the whole result.
     */
    data class Data(
        val removeGuestFromPlaylist: Boolean
    ) : com.apollographql.apollo3.api.Mutation.Data
}
