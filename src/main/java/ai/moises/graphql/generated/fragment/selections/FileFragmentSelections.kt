/*
 * Lists the fields a file fragment selects: a non-null String name and a nullable FileProvider
 * provider, neither with nested selections.
 */
package ai.moises.graphql.generated.fragment.selections

import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object FileFragmentSelections {
    private val __root: List<CompiledSelection> = listOf(
        GraphQLString.type.notNull().run {
            CompiledField.Builder(
                name = "name", 
                type = this
            ).build()
        },
        CompiledField.Builder(
            name = "provider", 
            type = FileProvider.type
        ).build()
    )

    /**
     * Returns the same list on each call, built once when the object initializes.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
