/*
 * Handles clicks on an add-to-playlist screen, with the constructor's mode choosing one of three
 * actions: clearing and closing the search field, dismissing the fragment, or opening the
 * create-playlist dialog. Every branch first passes through consumeClick, so a tap within 500 ms
 * of any earlier one does nothing.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.R
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.extension.updateMargin
import ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment
import ai.moises.utils.ClickDebounce

import android.os.SystemClock
import android.view.View

import androidx.core.os.bundleOf

class AddTaskToPlaylistClickListener(
    view: View,
    private val fragment: AddTaskToPlaylistFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 closes search: it hides the cancel button, empties the search text and sets
            // the bar's end margin to spacing_12.
            0 -> {
                if (!consumeClick()) return
                val context = fragment.context
                val binding = fragment.viewBinding
                // The context is null when the fragment is detached; the keyboard step is then
                // skipped, but the view updates still run.
                if (context != null) {
                    hideKeyboardAndClearFocus(context, binding.root)
                }

                binding.cancelButton.visibility = View.GONE
                binding.searchBar.apply {
                    text = null
                    updateMargin(end = resources.getDimension(R.dimen.spacing_12).toInt())
                }
            }
            1 -> {
                if (!consumeClick()) return
                fragment.dismiss()
            }
            else -> {
                if (!consumeClick()) return
                // If the fragment's arguments have no PlaylistSource under "SOURCE", the click is
                // swallowed and no dialog opens.
                val source = fragment.arguments?.getSerializable("SOURCE") as? PlaylistSource
                if (source == null) return
                // If there is no activity, no dialog is shown; the dialog is tagged with its class
                // name.
                fragment.activity?.supportFragmentManager?.let {
                    CreatePlaylistDialogFragment().apply {
                        arguments = bundleOf(
                            "task" to fragment.viewModel.task,
                            "SOURCE" to source
                        )
                    }.show(it, "ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment")
                }
            }
        }
    }

    // Ignores clicks that follow the previous one within 500 ms and records the current click time.
    private fun consumeClick(): Boolean {
        val canClick = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
        // The time is stored even for rejected clicks, so taps keep being dropped until 500 ms
        // pass without one. ClickDebounce holds a single time for all its users.
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
        return canClick
    }
}
