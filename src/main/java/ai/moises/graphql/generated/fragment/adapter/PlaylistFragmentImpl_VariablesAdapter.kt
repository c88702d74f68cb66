package ai.moises.graphql.generated.fragment.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl
import ai.moises.ui.welcomenew.strings.StringConstants
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Q_2
import com.apollographql.apollo3.api.d_2

object PlaylistFragmentImpl_VariablesAdapter : Adapter<PlaylistFragmentImpl> {
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): PlaylistFragmentImpl {
    // Variables are write-only, so reading this type back from JSON always throws instead of
    // returning a value.
    throw a_2.j(reader, "reader", customScalarAdapters, StringConstants.INPUT_ADAPTER_LABEL, "Input type used in output position")
  }

  override fun toJson(writer: f, customScalarAdapters: CustomScalarAdapters, value: PlaylistFragmentImpl) {
    writeVariables(writer, customScalarAdapters, value)
  }

  @JvmStatic
  fun writeVariables(writer: f, customScalarAdapters: CustomScalarAdapters, value: PlaylistFragmentImpl) {
    // The key is written only when operationsTypes is a Q_2. Any other value leaves the key out of
    // the output entirely.
    if (value.operationsTypes is Q_2<*>) {
      writer.Q0("operationsTypes")
      d_2.d(d_2.b(d_2.a(d_2.a))).s(writer, customScalarAdapters, value.operationsTypes as Q_2<*>)
    }
  }
}
