/*
 * Describes the file fragment to Apollo through its root field of type File, whose selections come
 * from FileFragmentSelections, and through the adapter that reads and writes FileFragment objects.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.fragment.selections.FileFragmentSelections
import ai.moises.graphql.generated.type.File
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.obj

public class FileFragmentImpl : Fragment<FileFragment> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = File.type).selections(FileFragmentSelections.getSelections()).build()

  override fun adapter(): Adapter<FileFragment> = FileFragmentImpl_ResponseAdapter.FileFragment.obj(
      false)

  /**
   * The fragment takes no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * All instances compare equal, and hashCode uses the class, so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      FileFragmentImpl::class

  override fun hashCode(): Int = FileFragmentImpl::class.hashCode()
}
