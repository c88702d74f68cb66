/*
 * Lists the two fields a metadata fragment selects: a non-null ID id and a non-null String key,
 * both leaves without nested selections.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object MetadataFragmentSelections {
    private val __root: List<CompiledSelection> = listOf(
        GraphQLID.type.notNull().run {
            CompiledField.Builder(
                name = "id", 
                type = this
            ).build()
        },
        GraphQLString.type.notNull().run {
            CompiledField.Builder(
                name = "key", 
                type = this
            ).build()
        }
    )

    /**
     * Every call returns the same list, built once when the object first initializes.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
