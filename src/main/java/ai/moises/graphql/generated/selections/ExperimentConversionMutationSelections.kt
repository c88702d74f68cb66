package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import kotlin.reflect.jvm.internal.impl.types.model.utd.ObPYvxvCUSCf

public object ExperimentConversionMutationSelections {
  /**
   * experimentConversion returns a Boolean scalar, so its selection list stays empty. Its single
   * argument, data, carries the whole payload.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      "experimentConversion",
      a_2.c(GraphQLBoolean.Companion, "experimentConversion",
          "name", ObPYvxvCUSCf.QsDeyxnxlGgiwwb),
      emptyList(),
      listOf(CompiledArgument("data", a_2.f("data", "data", "name"))),
      emptyList()
    )
  )
}
