package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GUID
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object CreateTaskMutationSelections {
  /**
   * createTask returns a non-null GUID with no sub-selections. Its arguments, file and operations,
   * are listed in name order.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "createTask",
      GUID.type.notNull(),
      emptyList(),
      listOf(
        CompiledArgument("file", a_2.f("file", "file", "name")),
        CompiledArgument("operations", a_2.f("operations", "operations", "name"))
      ),
      emptyList()
    )
  )
}
