/*
 * Describes the Releases fragment to the Apollo runtime. rootField roots its selection tree at a
 * field named data of the Releases type, and adapter returns the response adapter wrapped as an
 * object. The class carries no state, so there are no variables to write.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.fragment.selections.ReleasesFragmentSelections
import ai.moises.graphql.generated.type.Releases

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ReleasesFragmentImpl : Fragment<ReleasesFragment> {
  override fun rootField(): CompiledField {
    val type = Releases.type
    val selections = ReleasesFragmentSelections.getRoot()
    return CompiledField.Builder(name = "data", type = type).selections(selections = selections).build()
  }

  override fun adapter(): Adapter<ReleasesFragment> = ReleasesFragmentImpl_ResponseAdapter.ReleasesFragment.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Instances hold no state, so any two of this class are equal; hashCode below hashes the class
   * to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int {
    return this::class.hashCode()
  }
}
