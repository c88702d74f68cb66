/*
 * Describes the Metadata fragment to the Apollo runtime. rootField builds the field tree from the
 * shared Metadata selections, and adapter supplies the response adapter that converts JSON to
 * MetadataFragment and back.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonWriter


import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.obj

class MetadataFragmentImpl : Fragment<MetadataFragment> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Metadata.type
  )
  .selections(selections = ai.moises.graphql.generated.fragment.selections.MetadataFragmentSelections.getSelections())
  .build()

  override fun adapter() =
      ai.moises.graphql.generated.fragment.MetadataFragmentImpl_ResponseAdapter.MetadataFragment.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // This fragment has no variables to write.
  }

  /**
   * Instances hold no state, so any two of this class compare equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
}
