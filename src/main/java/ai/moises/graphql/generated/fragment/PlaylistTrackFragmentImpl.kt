/*
 * Connects the PlaylistTrackFragment data class to Apollo's fragment machinery: rootField builds a
 * compiled field named data over the PlaylistTrackEdge type with the generated selections, and
 * adapter supplies the response adapter that reads JSON into that class.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.fragment.selections.PlaylistTrackFragmentSelections
import ai.moises.graphql.generated.type.PlaylistTrackEdge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class PlaylistTrackFragmentImpl() : Fragment<PlaylistTrackFragment> {
  override fun rootField(): CompiledField {
    val type = PlaylistTrackEdge.type
    val selections = PlaylistTrackFragmentSelections.getRoot()
    return CompiledField.Builder("data", type).selections(selections).build()
  }

  /**
   * obj(false) wraps the field adapter as an unbuffered object adapter.
   */
  override fun adapter(): Adapter<PlaylistTrackFragment> = PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The fragment declares no variables
  }

  /**
   * Instances hold no state, so any two are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == PlaylistTrackFragmentImpl::class

  override fun hashCode(): Int = PlaylistTrackFragmentImpl::class.hashCode()
}
