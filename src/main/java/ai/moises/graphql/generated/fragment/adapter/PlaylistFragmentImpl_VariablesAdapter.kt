/*
 * Serializes a PlaylistFragmentImpl's variables to JSON and refuses to read them back. toJson
 * hands straight to writeVariables, which writes at most the operationsTypes entry. The static
 * method lets callers outside the Adapter interface write the same variables.
 */
package ai.moises.graphql.generated.fragment.adapter

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl
import ai.moises.ui.welcomenew.strings.StringConstants
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object PlaylistFragmentImpl_VariablesAdapter : Adapter<PlaylistFragmentImpl> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistFragmentImpl {
    // Reading is not supported: every fromJson call fails with IllegalStateException, so this
    // adapter only writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaylistFragmentImpl) {
    writeVariables(writer, customScalarAdapters, value)
  }

  @JvmStatic
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaylistFragmentImpl) {
    // The key is written only when operationsTypes is a Optional.Present. Any other value leaves the key out of
    // the output entirely.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // The adapter chain unwraps the Optional.Present, then writes JSON null for a null list, or
      // an array of strings otherwise.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.operationsTypes as Optional.Present<List<String>?>)
    }
  }
}
