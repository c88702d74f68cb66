/*
 * Describes the Releases query, which takes no arguments, to the Apollo runtime. The document text
 * and the fixed operation id go out with the request, rootField ties the response's data object to
 * the generated selection set, and adapter() parses that JSON into Data. Each returned release
 * keeps its __typename next to a ReleasesFragment, which carries the id, show, translations,
 * images and version fields named in the fragment.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.ReleasesQuery_ResponseAdapter
import ai.moises.graphql.generated.fragment.ReleasesFragment
import ai.moises.graphql.generated.selections.ReleasesQuerySelections
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.obj

class ReleasesQuery : com.apollographql.apollo3.api.Query<ReleasesQuery.Data> {
    companion object {
        const val OPERATION_ID = "0e748606a98397d51594dd203f319f24cf1340e6c2c682a59006d563734321bd"

        const val OPERATION_NAME = "Releases"
    }

    /**
     * The query declares no variables, so nothing is written and the request carries no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

    override fun adapter(): Adapter<Data> = ReleasesQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Query.type,
    )
      .selections(selections = ReleasesQuerySelections.releasesSelections)
      .build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = "query Releases { releases { __typename ...ReleasesFragment } }  fragment ReleasesFragment on Releases { id show translations { lang title description acknowledgeLabel launchLabel } images { size1x size2x size3x } version }"

    override fun name(): String = OPERATION_NAME

    /**
     * There are no properties to compare, so any two instances of exactly the same runtime class
     * are equal, and hashCode follows the class so that it agrees with equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode() = this::class.hashCode()

    /**
     * Both the list and each of its elements may be null, so callers must handle a missing list as
     * well as null entries inside it.
     */
    data class Data(
        val releases: List<Release?>?
    ) : com.apollographql.apollo3.api.Query.Data

    data class Release(
        val __typename: String,
        val releasesFragment: ReleasesFragment
    )
}
