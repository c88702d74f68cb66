/*
 * Lists the seven fields a lyrics-language fragment selects, each a leaf with no nested
 * selections. Only name, code and availableLyricsTranscription are wrapped with notNull, so the
 * rest accept null.
 */
package ai.moises.graphql.generated.fragment.selections

import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list

object LyricsLanguagesFragmentSelections {
    private val __root: List<CompiledSelection> = listOf(
        GraphQLString.type.notNull().run {
            CompiledField.Builder(
                name = "name", 
                type = this
            ).build()
        },
        GraphQLString.type.run {
            // Without notNull the type stays nullable, so nativeName, englishName and flag may
            // each come back null.
            CompiledField.Builder(
                name = "nativeName", 
                type = this
            ).build()
        },
        GraphQLString.type.run {
            CompiledField.Builder(
                name = "englishName", 
                type = this
            ).build()
        },
        GraphQLString.type.run {
            CompiledField.Builder(
                name = "flag", 
                type = this
            ).build()
        },
        GraphQLString.type.notNull().run {
            CompiledField.Builder(
                name = "code", 
                type = this
            ).build()
        },
        GraphQLString.type.list().run {
            // list() on the bare String type gives [String]: both the list and each element may be
            // null, since notNull wraps neither.
            CompiledField.Builder(
                name = "alternativeNames", 
                type = this
            ).build()
        },
        GraphQLBoolean.type.notNull().run {
            CompiledField.Builder(
                name = "availableLyricsTranscription", 
                type = this
            ).build()
        }
    )

    /**
     * Hands back the one list built at initialization, not a new one per call.
     */
    @JvmStatic
    fun getSelections(): List<CompiledSelection> = __root
}
