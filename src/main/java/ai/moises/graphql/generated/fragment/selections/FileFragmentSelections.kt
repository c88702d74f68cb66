package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.GraphQLString
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object FileFragmentSelections {
    /**
     * Fields are listed in the order they are compiled. provider has no notNull, so it may be
     * null.
     */
    private val __root: List<CompiledSelection> = listOf(
        a_2.d(GraphQLString, "name", "name", "type").run {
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
     * Every call returns the same shared list instance.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
