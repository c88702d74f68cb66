/*
 * Apollo operation that sends the acceptGroupInvitation mutation for one invite id, which the
 * document passes as groupInviteId. The variables adapter writes the variables from this instance,
 * and the response adapter parses the reply into Data, whose single field is a nullable Boolean.
 * Equality and hashing depend only on inviteId, so two instances built with the same id are equal
 * and hash alike.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.AcceptGroupInviteMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.AcceptGroupInviteMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.AcceptGroupInviteMutationSelections
import ai.moises.graphql.generated.type.Mutation

class AcceptGroupInviteMutation(
    val inviteId: String,
) : com.apollographql.apollo3.api.Mutation<AcceptGroupInviteMutation.Data> {
    /**
     * The root field is named data and typed as the schema Mutation type, with the generated
     * selections listing the response fields the adapter reads.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = Mutation.type).selections(AcceptGroupInviteMutationSelections.root).build()

    override fun adapter(): Adapter<Data> = AcceptGroupInviteMutation_ResponseAdapter.Data.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = AcceptGroupInviteMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is AcceptGroupInviteMutation && inviteId == other.inviteId
    }

    override fun hashCode(): Int = inviteId.hashCode()

    override fun name(): String = OPERATION_NAME

    override fun toString(): String = "AcceptGroupInviteMutation(inviteId=$inviteId)"

    class Data(
        val acceptGroupInvitation: Boolean?,
    ) : com.apollographql.apollo3.api.Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is Data && acceptGroupInvitation == other.acceptGroupInvitation
        }

        /**
         * A null acceptGroupInvitation hashes to 0, and a non-null one uses the Boolean hash.
         */
        override fun hashCode(): Int = acceptGroupInvitation?.hashCode() ?: 0

        override fun toString(): String = "Data(acceptGroupInvitation=$acceptGroupInvitation)"
    }

    companion object {
        /**
         * Fixed identifier returned by id() for this exact document text.
         */
        const val OPERATION_ID: String = "63fe1514db6416d359df6a0d7ee504ff8ba1c8c4033a61d75fc9ff7255844035"

        /**
         * A getter builds the text on each read; the escaped dollar signs keep the GraphQL
         * variable markers literal in the Kotlin string.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation AcceptGroupInviteMutation(\$inviteId: String!) { acceptGroupInvitation(data: { groupInviteId: \$inviteId } ) }"

        const val OPERATION_NAME: String = "AcceptGroupInviteMutation"
    }
}
