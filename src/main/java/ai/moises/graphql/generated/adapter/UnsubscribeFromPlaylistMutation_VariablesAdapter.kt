package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.UnsubscribeFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object UnsubscribeFromPlaylistMutation_VariablesAdapter :
    Adapter<UnsubscribeFromPlaylistMutation> {
  /**
   * Variables only go out to the server, so reading them is rejected with IllegalStateException.
   */
  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      UnsubscribeFromPlaylistMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnsubscribeFromPlaylistMutation,
  ) {
    // playlistId is a plain required string with no Optional wrapper, so it is written every time.
    writer.Q0("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
  }
}
