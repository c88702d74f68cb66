/*
 * Maps an InitialMixerState to its value field, for use as a CharSequence label in analytics.
 */
package ai.moises.analytics

internal object InitialMixerStateLabel : (MixerEvent.MediaInteractedEvent.InitialMixerState) -> CharSequence {
    override fun invoke(state: MixerEvent.MediaInteractedEvent.InitialMixerState) = state.value
}
