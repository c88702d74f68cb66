package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f

import ai.moises.graphql.generated.PlaylistInviteQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object PlaylistInviteQuery_VariablesAdapter : Adapter<PlaylistInviteQuery> {
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      PlaylistInviteQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistInviteQuery,
  ) {
    // inviteId is always written, before the optional key.
    writer.Q0("inviteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.inviteId)
    // Optional.Absent omits the operationsTypes key entirely. Because the chain includes
    // nullable(), Present(null) writes the key with a null value.
    if (value.operationsTypes is Optional.Present) {
      writer.Q0("operationsTypes")
      // present() unwraps the Optional; the list itself may be null, but its strings may not.
      StringAdapter.list().nullable().present().toJson(
          writer,
          customScalarAdapters,
          value.operationsTypes
      )
    }
  }
}
