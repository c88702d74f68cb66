/*
 * Shows or hides the song sections button from an availability flag and wires its click handler.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.setHapticOnTouch
import android.view.View

class IsSongSectionsButtonAvailableObserver(
    private val fragment: MixerHostFragment,
) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        val songSectionsButton = fragment.viewBinding.songSectionsButton
        songSectionsButton.setHapticOnTouch()
        songSectionsButton.visibility = if (available) View.VISIBLE else View.GONE

        // The listener is only set when available, so hiding leaves any earlier listener on the
        // gone button.
        if (available) {
            songSectionsButton.setOnClickListener(
                MixerHostClickListener(fragment, 3),
            )
        }
    }
}
