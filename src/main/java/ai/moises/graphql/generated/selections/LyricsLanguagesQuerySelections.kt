/*
 * Describes the languages query, which passes the languageFilter operation variable as its filters
 * argument. It returns a nullable list of nullable Language items, whose fields all come from a
 * shared fragment.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.LyricsLanguagesFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Language
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object LyricsLanguagesQuerySelections {
  /**
   * __typename is requested beside the fragment so each item's concrete type can be checked
   * against the fragment's type condition, Language, which is also its only possible type.
   */
  private val __languages: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledFragment.Builder("Language", listOf("Language"))
    .selections(LyricsLanguagesFragmentSelections.getSelections()).build()
  )

  /**
   * This property must stay below __languages, because properties initialize in declaration order.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("languages", CompiledListType(Language.type)).arguments(listOf(
      CompiledArgument.Builder("filters", CompiledVariable("languageFilter")).build()
    ))
    .selections(__languages).build()
  )
}
