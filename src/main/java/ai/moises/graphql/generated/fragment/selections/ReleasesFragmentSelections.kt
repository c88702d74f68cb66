/*
 * Describes, as Apollo compiled selections, which fields a release-notes fragment reads. __root
 * points to __translations and __images through selections(...), so those two lists are declared
 * first, which keeps them initialized before __root reads them. getRoot exposes the tree.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.ReleaseImages
import ai.moises.graphql.generated.type.ReleaseTranslations

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ReleasesFragmentSelections {
  /**
   * Every translation string is notNull, so an entry that lacks, for example, launchLabel does not
   * fit this selection.
   */
  private val __translations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lang",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "acknowledgeLabel",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "launchLabel",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Three required image URLs at increasing density suffixes, each as a plain string.
   */
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "size1x",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "size2x",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "size3x",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * id is typed as GraphQLString rather than GraphQLID. translations is a nullable list of
   * non-null entries, and images is a nullable object; show and version are required.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "show",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "translations",
      type = ReleaseTranslations.type.notNull().list()
    )
    .selections(__translations)
    .build(),
    CompiledField.Builder(
      name = "images",
      type = ReleaseImages.type
    )
    .selections(__images)
    .build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Returns the shared __root list, which Java sees as a static method and Kotlin as the property
   * root.
   */
  @JvmStatic
  public fun getRoot(): List<CompiledSelection> = __root
}
