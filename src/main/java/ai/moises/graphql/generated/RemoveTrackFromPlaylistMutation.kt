/*
 * Sends the RemoveTrackFromPlaylistMutation operation, which passes one trackID value to the
 * server's removeTrackFromPlaylist field and reads back its Boolean result. serializeVariables
 * hands this instance to the generated variables adapter. rootField points the response's data
 * object at the generated selections, and adapter() turns that JSON into Data.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.RemoveTrackFromPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.RemoveTrackFromPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.RemoveTrackFromPlaylistMutationSelections
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.obj

data class RemoveTrackFromPlaylistMutation(
    val trackID: String
) : com.apollographql.apollo3.api.Mutation<RemoveTrackFromPlaylistMutation.Data> {
    companion object {
        const val OPERATION_ID = "0045bacc6089dd28f7a381e7a77b78e6a333ab637152951d773b5f3c5562b92d"

        /**
         * The operation name keeps the Mutation suffix so that it matches the name declared in
         * document().
         */
        const val OPERATION_NAME = "RemoveTrackFromPlaylistMutation"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      RemoveTrackFromPlaylistMutation_VariablesAdapter.toJson(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = this,
      )
    }

    override fun adapter(): Adapter<Data> = RemoveTrackFromPlaylistMutation_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Mutation.type,
    )
      .selections(selections = RemoveTrackFromPlaylistMutationSelections.removeTrackFromPlaylistSelections)
      .build()

    override fun id(): String = OPERATION_ID

    /**
     * The variable is declared as $trackID but is bound to the server argument trackEdgeId, so the
     * value given as trackID reaches the server under that argument name.
     */
    override fun document(): String = "mutation RemoveTrackFromPlaylistMutation(\$trackID: ID!) { removeTrackFromPlaylist(trackEdgeId: \$trackID) }"

    override fun name(): String = OPERATION_NAME

    /**
     * The single non-nullable field mirrors the bare Boolean that the document selects.
     */
    data class Data(
        val removeTrackFromPlaylist: Boolean
    ) : com.apollographql.apollo3.api.Mutation.Data
}
