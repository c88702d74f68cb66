/*
 * Runs the overlay child observation only while the fragment is at least started, and restarts it
 * each time it starts again.
 */
package ai.moises.ui.mixer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MixerFragment.observeOverlayChildrenLifecycle() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeOverlayChildrenChanges()
    }
}
