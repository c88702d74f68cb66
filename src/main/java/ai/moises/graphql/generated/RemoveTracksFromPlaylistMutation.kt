/*
 * Builds the RemoveTracksFromPlaylistMutation request, which removes several tracks from one
 * playlist in a single call. playlistId and the integer list trackOrders are written as the
 * $playlistId and $trackOrders variables by the generated variables adapter, and the server's
 * Boolean answer is parsed into Data. id() and name() return the fixed companion constants.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.RemoveTracksFromPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.RemoveTracksFromPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.RemoveTracksFromPlaylistMutationSelections
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.obj

/**
 * Tracks are identified by the Int values in trackOrders, not by id strings. Data-class equality
 * compares playlistId and the list contents in order, so trackOrders of [1, 2] and [2, 1] make
 * unequal instances.
 */
data class RemoveTracksFromPlaylistMutation(
    val playlistId: String,
    val trackOrders: List<Int>
) : com.apollographql.apollo3.api.Mutation<RemoveTracksFromPlaylistMutation.Data> {
    companion object {
        const val OPERATION_ID = "a21cd605c24c35c26d35bfb9b450c1896dbf325c069a20b8064a3b9bb85b9679"

        const val OPERATION_NAME = "RemoveTracksFromPlaylistMutation"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      RemoveTracksFromPlaylistMutation_VariablesAdapter.toJson(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = this,
      )
    }

    override fun adapter(): Adapter<Data> = RemoveTracksFromPlaylistMutation_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Mutation.type,
    )
      .selections(selections = RemoveTracksFromPlaylistMutationSelections.removeTracksFromPlaylistSelections)
      .build()

    override fun id(): String = OPERATION_ID

    /**
     * The [Int!]! type requires a non-null list of non-null integers, which List<Int> guarantees
     * on the Kotlin side. The $ signs are escaped so that Kotlin sends them literally.
     */
    override fun document(): String = "mutation RemoveTracksFromPlaylistMutation(\$playlistId: ID!, \$trackOrders: [Int!]!) { removeTracksFromPlaylist(playlistId: \$playlistId, trackOrders: \$trackOrders) }"

    override fun name(): String = OPERATION_NAME

    data class Data(
        val removeTracksFromPlaylist: Boolean
    ) : com.apollographql.apollo3.api.Mutation.Data
}
