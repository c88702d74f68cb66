/*
 * Collects distinct Feature, FeatureShortcut and Reset events in three thread-safe lists, and each
 * add method skips an item that is already present by equals.
 */
package jalletec

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.FeatureShortcut
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class MixerFeatureTracker {

    /**
     * Each add method locks on the list itself, so its contains check and add cannot interleave
     * with another add on the same list.
     */
    private val features = Collections.synchronizedList(mutableListOf<Feature>())
    private val featureShortcuts = Collections.synchronizedList(mutableListOf<FeatureShortcut>())
    private val resets = Collections.synchronizedList(mutableListOf<Reset>())

    /**
     * Flag exposed for callers to share; this class neither reads nor sets it.
     */
    val isStarted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Returns the live list, not a copy, so callers iterating it must synchronize on the returned
     * list.
     */
    fun getFeatureItems(): MutableList<Feature> = features
    fun getShortcutItems(): MutableList<FeatureShortcut> = featureShortcuts
    fun getResetItems(): MutableList<Reset> = resets

    fun addFeature(feature: Feature) {
        synchronized(features) {
            if (!features.contains(feature)) {
                features.add(feature)
            }
        }
    }

    fun addFeatureShortcut(featureShortcut: FeatureShortcut) {
        synchronized(featureShortcuts) {
            if (!featureShortcuts.contains(featureShortcut)) {
                featureShortcuts.add(featureShortcut)
            }
        }
    }

    fun addReset(reset: Reset) {
        synchronized(resets) {
            if (!resets.contains(reset)) {
                resets.add(reset)
            }
        }
    }
}
