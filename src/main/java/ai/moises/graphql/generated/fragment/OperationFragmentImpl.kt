/*
 * Exposes the operation fragment to the GraphQL runtime. adapter() decodes and encodes
 * OperationFragment, rootField() gives its selection tree, and no variables are ever written.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.fragment.selections.OperationFragmentSelections
import ai.moises.graphql.generated.type.Operation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class OperationFragmentImpl : Fragment<OperationFragment> {
  /**
   * obj() adds the enclosing JSON object around the field-level adapter, so the inner adapter
   * handles only names and values.
   */
  override fun adapter(): Adapter<OperationFragment> = OperationFragmentImpl_ResponseAdapter.OperationFragment.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = Unit

  /**
   * With no variables, every instance is equal to every other and hashes alike by class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Operation.type
  )
  .selections(selections = OperationFragmentSelections.getSelections())
  .build()
}
