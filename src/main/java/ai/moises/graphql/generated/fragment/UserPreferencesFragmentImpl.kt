/*
 * Describes UserPreferencesFragment to Apollo: its root field and selections, the adapter that
 * parses it, and its lack of variables.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.fragment.selections.UserPreferencesFragmentSelections
import ai.moises.graphql.generated.type.UserPref
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class UserPreferencesFragmentImpl : Fragment<UserPreferencesFragment> {
  override fun rootField(): CompiledField {
    val type = UserPref.type
    val empty = emptyList<Nothing>()
    val selections = UserPreferencesFragmentSelections.root
    // The root field is named data and typed as UserPref, with no conditions or arguments; only
    // the selections give it content.
    return CompiledField.Builder(name = "data", type = type).condition(empty).arguments(empty).selections(selections).build()
  }

  /**
   * obj(false) reads the fragment object without buffering.
   */
  override fun adapter() = UserPreferencesFragmentImpl_ResponseAdapter.UserPreferencesFragment.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
  }

  /**
   * The class holds no state, so any two instances are equal and share the class-based hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
}
