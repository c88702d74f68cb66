/*
 * Maps a mixer Reset to its value field, for use as an analytics label.
 */
package ai.moises.analytics

internal object ResetLabel : (MixerEvent.MediaInteractedEvent.Reset) -> CharSequence {
    override fun invoke(reset: MixerEvent.MediaInteractedEvent.Reset) = reset.value
}
