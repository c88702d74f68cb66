/*
 * Maps a FeatureShortcut to its value field, so it can serve as a CharSequence analytics label.
 */
package ai.moises.analytics

internal object FeatureShortcutLabel : (MixerEvent.MediaInteractedEvent.FeatureShortcut) -> CharSequence {
    override fun invoke(shortcut: MixerEvent.MediaInteractedEvent.FeatureShortcut) = shortcut.value
}
