/*
 * Describes the lyrics language fragment to Apollo through a root field of type Language, whose
 * selections come from LyricsLanguagesFragmentSelections, and through an adapter for
 * LyricsLanguagesFragment objects.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.fragment.selections.LyricsLanguagesFragmentSelections
import ai.moises.graphql.generated.type.Language
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.obj

public class LyricsLanguagesFragmentImpl : Fragment<LyricsLanguagesFragment> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Language.type).selections(LyricsLanguagesFragmentSelections.getSelections()).build()

  /**
   * obj(false) wraps the field adapter so that it reads and writes the enclosing JSON object
   * itself, passing false for its buffered option.
   */
  override fun adapter(): Adapter<LyricsLanguagesFragment> = LyricsLanguagesFragmentImpl_ResponseAdapter.LyricsLanguagesFragment.obj(
      false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * Equality depends only on the class, since the fragment has no variables to compare.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      LyricsLanguagesFragmentImpl::class

  override fun hashCode(): Int = LyricsLanguagesFragmentImpl::class.hashCode()
}
