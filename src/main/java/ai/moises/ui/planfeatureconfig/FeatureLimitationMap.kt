package ai.moises.ui.planfeatureconfig

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty

/**
 * The limitation fields that each feature reads (the metronome its capacity and duration, sections
 * also the edit flag), which the plan feature config screen lists.
 */
internal val featureLimitationMap: Map<FeatureKey, List<FeatureLimitationProperty<*>>> = mapOf(
    FeatureKey.Metronome to listOf(FeatureLimitationProperty.Capacity, FeatureLimitationProperty.Duration),
    FeatureKey.Sections to listOf(
        FeatureLimitationProperty.Capacity,
        FeatureLimitationProperty.Duration,
        FeatureLimitationProperty.Edit,
    ),
)
