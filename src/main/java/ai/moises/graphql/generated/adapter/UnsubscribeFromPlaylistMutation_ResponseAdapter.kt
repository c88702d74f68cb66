package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.UnsubscribeFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UnsubscribeFromPlaylistMutation_ResponseAdapter {
  public object Data : Adapter<UnsubscribeFromPlaylistMutation.Data> {
    private val RESPONSE_NAMES = listOf("unsubscribeFromPlaylist")

    override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
        UnsubscribeFromPlaylistMutation.Data {
      // Stays null until the "unsubscribeFromPlaylist" key is read, so the check below can catch a
      // missing field.
      var unsubscribeFromPlaylist: kotlin.Boolean? = null
      while (true) {
        when (reader.H0(RESPONSE_NAMES)) {
          0 -> unsubscribeFromPlaylist = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The field is a required Boolean. If it is absent, this throws NullPointerException rather
      // than defaulting to false.
      return UnsubscribeFromPlaylistMutation.Data(
        unsubscribeFromPlaylist = unsubscribeFromPlaylist!!
      )
    }

    override fun toJson(
      writer: f,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnsubscribeFromPlaylistMutation.Data,
    ) {
      writer.Q0("unsubscribeFromPlaylist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unsubscribeFromPlaylist)
    }
  }
}
