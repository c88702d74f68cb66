package ai.moises.graphql.generated

import E6.MultiAdapter
import I6.JsonWriter
import ai.moises.graphql.generated.adapter.AcceptGroupInviteMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.AcceptGroupInviteMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.AcceptGroupInviteMutationSelections
import ai.moises.graphql.generated.type.Mutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.t

/**
 * Equality and hashing depend only on inviteId, so two instances built with the same id are
 * interchangeable.
 */
class AcceptGroupInviteMutation(
    val inviteId: String,
) : K<AcceptGroupInviteMutation.Data> {
    override fun a(): k_2 =
        k_2(
            "data",
            a_2.h(Mutation.Companion, "data", "name", "type"),
            emptyList(),
            emptyList(),
            AcceptGroupInviteMutationSelections.getRoot(),
        )

    override fun b(): MultiAdapter = d_2.c(AcceptGroupInviteMutation_ResponseAdapter.Data, false)

    override fun c(): String = OPERATION_ID

    override fun d(): String = OPERATION_DOCUMENT

    /**
     * The variables adapter writes this instance's inviteId for the document's non-null $inviteId.
     */
    override fun e(
        writer: JsonWriter,
        customScalarAdapters: t,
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
    ) : J_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is Data && acceptGroupInvitation == other.acceptGroupInvitation
        }

        /**
         * A null acceptGroupInvitation hashes to 0, matching equals, which treats two nulls as
         * equal.
         */
        override fun hashCode(): Int = acceptGroupInvitation?.hashCode() ?: 0

        override fun toString(): String = "Data(acceptGroupInvitation=$acceptGroupInvitation)"
    }

    companion object {
        const val OPERATION_ID: String = "63fe1514db6416d359df6a0d7ee504ff8ba1c8c4033a61d75fc9ff7255844035"

        /**
         * inviteId is not sent as a top-level argument. It is passed as groupInviteId inside the
         * data input object.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation AcceptGroupInviteMutation(\$inviteId: String!) { acceptGroupInvitation(data: { groupInviteId: \$inviteId } ) }"

        const val OPERATION_NAME: String = "AcceptGroupInviteMutation"
    }
}
