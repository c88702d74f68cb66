/*
 * Input object where metricName is required, featureFlag defaults to Optional.Absent, and
 * eventData has no default, so callers must pass it explicitly.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class ExperimentConversionInput(
  val metricName: String,
  val featureFlag: Optional<Any?> = Optional.Absent,
  val eventData: Optional<Any?>,
)
