/*
 * Maps a mixer Feature to its value field for use as an analytics label.
 */
package ai.moises.analytics

internal object FeatureLabel : (MixerEvent.MediaInteractedEvent.Feature) -> CharSequence {
    override fun invoke(feature: MixerEvent.MediaInteractedEvent.Feature) = feature.value
}
