/*
 * Builds a static table once, when the class loads, pairing feature keys with their limitation
 * properties. Metronome gets Capacity and Duration, and Sections gets Capacity, Duration and Edit.
 * Features not listed have no entry.
 */
package ai.moises.ui.planfeatureconfig;

import ai.moises.data.model.featurelimitation.FeatureKey;
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty;

import kotlin.Pair;
import kotlin.collections.Q_2;
import kotlin.collections.y_2;

public abstract class PlanFeatureConfig {
    /**
     * Declared as Object, so readers must cast it to the builder's return type.
     */
    public static final Object featureLimitationProperties;

    static {
        featureLimitationProperties = Q_2.g(new Pair[]{
                new Pair<>(FeatureKey.Metronome, y_2.g(new FeatureLimitationProperty[]{
                        FeatureLimitationProperty.Capacity.INSTANCE,
                        FeatureLimitationProperty.Duration.INSTANCE})),
                new Pair<>(FeatureKey.Sections, y_2.g(new FeatureLimitationProperty[]{
                        FeatureLimitationProperty.Capacity.INSTANCE,
                        FeatureLimitationProperty.Duration.INSTANCE,
                        FeatureLimitationProperty.Edit.INSTANCE}))
        });
    }
}
