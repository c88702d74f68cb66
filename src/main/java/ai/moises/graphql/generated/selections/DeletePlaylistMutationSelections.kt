package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DeletePlaylistMutationSelections {
  /**
   * deletePlaylist returns a Boolean scalar, so its selection list stays empty. Its only argument
   * is id.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "deletePlaylist",
      a_2.c(GraphQLBoolean.Companion, "deletePlaylist", "name", "type"),
      emptyList(),
      listOf(CompiledArgument("id", a_2.f("id", "id", "name"))),
      emptyList()
    )
  )
}
