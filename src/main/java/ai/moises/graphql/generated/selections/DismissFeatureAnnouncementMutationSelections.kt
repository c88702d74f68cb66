package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DismissFeatureAnnouncementMutationSelections {
  /**
   * dismissAnnouncement returns a Boolean scalar with no sub-selections. Its arguments are listed
   * in name order, elements before id.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "dismissAnnouncement",
      a_2.c(GraphQLBoolean.Companion,
          "dismissAnnouncement", "name", "type"),
      emptyList(),
      listOf(
        CompiledArgument("elements", a_2.f("elements", "elements", "name")),
        CompiledArgument("id", a_2.f("id", "id", "name"))
      ),
      emptyList()
    )
  )
}
