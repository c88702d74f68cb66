package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DeleteUserMutationSelections {
  /**
   * deleteUser returns a Boolean scalar with no sub-selections. Its arguments are listed in name
   * order, description before reason.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "deleteUser",
      a_2.c(GraphQLBoolean.Companion, "deleteUser", "name", "type"),
      emptyList(),
      listOf(
        CompiledArgument("description", a_2.f("description", "description", "name")),
        CompiledArgument("reason", a_2.f("reason", "reason", "name"))
      ),
      emptyList()
    )
  )
}
