package ai.moises.ui.trackdownload

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Handles the fragment results delivered to a [TrackDownloadDialogFragment].
 *
 * @param receiver The [TrackDownloadDialogFragment] that receives the results.
 */
internal class FragmentResultReference(private val receiver: TrackDownloadDialogFragment) : Function2<String, Bundle, Unit> {
    /**
     * Only the save key is handled; results under any other key are dropped.
     */
    override fun invoke(key: String, bundle: Bundle) {
        // Forwards the save result to the parent fragment manager.
        if (key == "TRACK_DOWNLOAD_DIALOG_SAVE_RESULT") {
            // The parent receives an empty bundle under the same key, so only the signal itself
            // matters.
            receiver.parentFragmentManager.setFragmentResult("TRACK_DOWNLOAD_DIALOG_SAVE_RESULT", bundleOf())
        }
    }
}
