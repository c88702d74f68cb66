package ai.moises.graphql.generated

import E6.MultiAdapter
import I6.JsonWriter
import ai.moises.graphql.generated.adapter.AcceptTermsMutation_ResponseAdapter
import ai.moises.graphql.generated.selections.AcceptTermsMutationSelections
import ai.moises.graphql.generated.type.Mutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.t

/**
 * This mutation carries no state, so every instance behaves the same.
 */
class AcceptTermsMutation : K<AcceptTermsMutation.Data> {
    override fun a(): k_2 =
        k_2(
            "data",
            a_2.h(Mutation.Companion, "data", "name", "type"),
            emptyList(),
            emptyList(),
            AcceptTermsMutationSelections.getRoot(),
        )

    override fun b(): MultiAdapter = d_2.c(AcceptTermsMutation_ResponseAdapter.Data, false)

    override fun c(): String = OPERATION_ID

    override fun d(): String = OPERATION_DOCUMENT

    /**
     * The document declares no variables, so nothing is written here.
     */
    override fun e(
        writer: JsonWriter,
        customScalarAdapters: t,
    ) {
    }

    /**
     * With no fields, every instance equals every other instance of this class. Hashing the class
     * keeps hashCode consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = OPERATION_NAME

    class Data(
        val acceptTerms: Boolean,
    ) : J_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is Data && acceptTerms == other.acceptTerms
        }

        /**
         * Unlike the group-invite result, acceptTerms is non-null here, so no null case is needed.
         */
        override fun hashCode(): Int = acceptTerms.hashCode()

        override fun toString(): String = "Data(acceptTerms=$acceptTerms)"
    }

    companion object {
        const val OPERATION_ID: String = "090d80745420d43fc16c55023dc53ed2e72db7efba33ec648bf7c0a8d6304949"

        val OPERATION_DOCUMENT: String
            get() = "mutation AcceptTerms { acceptTerms }"

        const val OPERATION_NAME: String = "AcceptTerms"
    }
}
