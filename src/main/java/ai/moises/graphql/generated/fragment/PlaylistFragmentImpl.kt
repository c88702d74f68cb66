package ai.moises.graphql.generated.fragment

import E6.N_2
import I6.f
import ai.moises.graphql.generated.fragment.adapter.PlaylistFragmentImpl_VariablesAdapter
import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.I_2
import com.apollographql.apollo3.api.S
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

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
data class PlaylistFragmentImpl(
  val operationsTypes: S,
) : I_2<PlaylistFragment> {
  /**
   * The root is named "data" and typed as Playlist, with both lists empty. The fields it covers
   * come from PlaylistFragmentSelections.root.
   */
  override fun a(): k_2 = k_2(
    "data",
    Playlist.type,
    emptyList(),
    emptyList(),
    PlaylistFragmentSelections.root,
  )

  /**
   * This wraps the generated PlaylistFragment response adapter, and the false flag goes straight
   * to d_2.c.
   */
  override fun b(): N_2<PlaylistFragment> =
      d_2.c(PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment, false)

  /**
   * This instance itself goes to the variables adapter, which writes through the given writer.
   */
  override fun e(writer: f,
      customScalarAdapters: CustomScalarAdapters) =
      PlaylistFragmentImpl_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)
}
