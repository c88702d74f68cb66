package adaptinteraction

import ai.moises.analytics.MixerEvent
import java.util.concurrent.atomic.AtomicReference

/** The adapt type of the current mixer session (free to premium or back), reset when it ends. */
class AdaptInteractionTracker {
    val adaptType = AtomicReference<MixerEvent.MediaInteractedEvent.AdaptType?>(null)
}
