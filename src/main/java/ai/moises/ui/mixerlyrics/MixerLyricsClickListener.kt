/*
 * Handles a click by type: type 0 launches transcribe on the view model, and any other type
 * observes selectedLanguageState with a type-1 MixerLyricsActionObserver.
 */
package ai.moises.ui.mixerlyrics

import android.view.View
import androidx.lifecycle.viewModelScope
import ai.moises.extension.observeWithLifecycle
import kotlinx.coroutines.launch

class MixerLyricsClickListener(
    private val fragment: MixerLyricsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                // The coroutine runs in the view model scope, so it outlives the fragment's view
                // and ends when the view model is cleared.
                viewModel.viewModelScope.launch { transcribe(viewModel) }
            }
            else -> fragment.viewModel.selectedLanguageState.observeWithLifecycle(
                fragment.viewLifecycleOwner,
                MixerLyricsActionObserver(fragment, 1)
            )
        }
    }
}
