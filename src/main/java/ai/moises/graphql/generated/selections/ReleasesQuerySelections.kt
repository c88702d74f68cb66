/*
 * Declares the selection tree for the releases query: a root `releases` field with no arguments,
 * returning a nullable list of nullable items. Each item is read through one named field plus the
 * shared releases fragment. The item list is built first because the root embeds it, and the tree
 * is exposed through `releasesSelections`.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.ReleasesFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Releases
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL

public object ReleasesQuerySelections {
  private val __releases: List<CompiledSelection>

  private val __root: List<CompiledSelection>

  init {
    // The first field's name is read from `WAgHBKvGVSwhL.ycAjE` rather than written as a literal.
    __releases = listOf(
      CompiledField.Builder(
            name = WAgHBKvGVSwhL.ycAjE,
            type = GraphQLString.type.notNull()
        
        )
        .build(),
      CompiledFragment.Builder(
          typeCondition = "Releases",
          possibleTypes = listOf("Releases")
        )
        .selections(ReleasesFragmentSelections.getRoot())
        .build()
      )

    __root = listOf(
      CompiledField.Builder(
            name = "releases",
            type = Releases.type.list()
        
        )
        .selections(__releases)
        .build()
      )
  }

  public val releasesSelections: List<CompiledSelection>
    get() = __root
}
