package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.JSON
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object FeatureFlagsQuerySelections {
  /**
   * JSON is not wrapped in notNull, so getFlags may be null. It is a leaf with no sub-selections.
   * Its arguments are listed in name order, context before flags.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "getFlags",
      JSON.type,
      emptyList(),
      listOf(
        CompiledArgument("context", a_2.f("context", "context", "name")),
        CompiledArgument("flags", a_2.f("flags", "flags", "name"))
      ),
      emptyList()
    )
  )
}
