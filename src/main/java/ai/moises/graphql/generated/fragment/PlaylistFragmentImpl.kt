/*
 * Describes the playlist fragment to the Apollo runtime. It states which fields the fragment
 * selects, how its JSON maps to PlaylistFragment, and how its single variable is written. The
 * runtime gets the selection tree from rootField, parses or writes data with the adapter, and
 * emits operationsTypes through serializeVariables.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.fragment.adapter.PlaylistFragmentImpl_VariablesAdapter
import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CustomScalarAdapters

@Suppress(
  "RedundantVisibilityModifier",
  "LocalVariableName",
  "RedundantUnitReturnType",
  "MemberVisibilityCanBePrivate",
  "UNUSED_VARIABLE",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CanBeVal",
  "PropertyName",
  "EnumEntryName",
  "ClassName",
  "FunctionName",
  "FunctionNaming",
  "SimplifiableCall",
  "PrivatePropertyName",
  "unused",
  "ktlint:standard:function-naming",
  "ktlint:standard:property-naming",
  "ktlint:standard:backing-property-naming",
  "ktlint:standard:class-naming",
  "ktlint:standard:max-line-length",
)
/**
 * Optional separates an absent operationsTypes from one given as null. The variables adapter
 * decides what is written in each case.
 */
data class PlaylistFragmentImpl(
  val operationsTypes: Optional<List<String>?>,
) : com.apollographql.apollo3.api.Fragment<PlaylistFragment> {
  /**
   * The root is named "data" and typed as Playlist, with both lists empty. The fields it covers
   * come from PlaylistFragmentSelections.getRoot().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Playlist.type).selections(PlaylistFragmentSelections.getRoot()).build()

  /**
   * The generated PlaylistFragment response adapter is wrapped by obj() so it can serve as the
   * adapter for the fragment's JSON object.
   */
  override fun adapter(): Adapter<PlaylistFragment> =
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.obj()

  /**
   * Passing this lets the variables adapter read operationsTypes from this instance when writing
   * the variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) =
      PlaylistFragmentImpl_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)
}
