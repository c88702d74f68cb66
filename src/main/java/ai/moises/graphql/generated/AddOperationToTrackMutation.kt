/*
 * Apollo operation that sends a list of OperationInput values to addOperationsToTrack for one
 * track id and reads back a non-null list of strings into Data. The variables adapter writes both
 * variables from this instance, and the response adapter builds Data. Equality needs both trackId
 * and operations to match, with operations compared element by element through List equality.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.AddOperationToTrackMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.AddOperationToTrackMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.AddOperationToTrackMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.OperationInput

class AddOperationToTrackMutation(
    val trackId: String,
    val operations: List<OperationInput>,
) : com.apollographql.apollo3.api.Mutation<AddOperationToTrackMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = Mutation.type).selections(AddOperationToTrackMutationSelections.root).build()

    override fun adapter(): Adapter<Data> = AddOperationToTrackMutation_ResponseAdapter.Data.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = AddOperationToTrackMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is AddOperationToTrackMutation && trackId == other.trackId && operations == other.operations
    }

    /**
     * Combines the two field hashes with the usual 31 multiplier; a trackId hash of 2 and an
     * operations hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int = 31 * trackId.hashCode() + operations.hashCode()

    override fun name(): String = OPERATION_NAME

    override fun toString(): String = "AddOperationToTrackMutation(trackId=$trackId, operations=$operations)"

    /**
     * Holds the list of strings returned by addOperationsToTrack, compared and hashed as a whole
     * list.
     */
    class Data(
        val addOperationsToTrack: List<String>,
    ) : com.apollographql.apollo3.api.Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is Data && addOperationsToTrack == other.addOperationsToTrack
        }

        override fun hashCode(): Int = addOperationsToTrack.hashCode()

        override fun toString(): String = "Data(addOperationsToTrack=$addOperationsToTrack)"
    }

    companion object {
        /**
         * Fixed identifier returned by id() for this exact document text.
         */
        const val OPERATION_ID: String = "a90cf4dc0b45d0da6b9ec5ba8a58071cfe74f51c679d68dcd2f31b4d5b01dd4b"

        /**
         * The document declares both variables non-null: trackId as ID! and operations as a
         * non-null list of non-null OperationInput. This matches the non-null constructor
         * parameters.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation AddOperationToTrackMutation(\$trackId: ID!, \$operations: [OperationInput!]!) { addOperationsToTrack(trackId: \$trackId, operations: \$operations) }"

        const val OPERATION_NAME: String = "AddOperationToTrackMutation"
    }
}
