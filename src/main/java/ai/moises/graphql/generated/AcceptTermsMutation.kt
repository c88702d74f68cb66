/*
 * Apollo operation for the acceptTerms mutation, which takes no variables and returns a non-null
 * Boolean in Data. With no fields to compare, equality and hashing go by runtime class alone, so
 * every instance equals every other and shares one hash code.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.AcceptTermsMutation_ResponseAdapter
import ai.moises.graphql.generated.selections.AcceptTermsMutationSelections
import ai.moises.graphql.generated.type.Mutation

class AcceptTermsMutation : com.apollographql.apollo3.api.Mutation<AcceptTermsMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = Mutation.type).selections(AcceptTermsMutationSelections.root).build()

    override fun adapter(): Adapter<Data> = AcceptTermsMutation_ResponseAdapter.Data.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The body is empty because the document declares no variables, so nothing is written to the
     * writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    /**
     * Matching exact runtime classes means a subclass instance would never equal a plain
     * AcceptTermsMutation.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = OPERATION_NAME

    class Data(
        val acceptTerms: Boolean,
    ) : com.apollographql.apollo3.api.Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is Data && acceptTerms == other.acceptTerms
        }

        /**
         * acceptTerms is non-null here, so its hash is used directly with no null fallback.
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
