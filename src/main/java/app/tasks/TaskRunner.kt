/*
 * Runs one UI action on target, chosen by the integer kind, as a Runnable so a caller can hand it
 * off to run later. The cast to the expected type happens only inside the chosen branch, so a
 * wrong target fails only when run executes. The kinds handled are 8 to 11 and 14 to 18, and any
 * other kind does nothing.
 */
package app.tasks

import ai.moises.scalaui.component.slider.ScalaUISeekBar
import ai.moises.scalaui.component.toast.ScalaUISimpleToast
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.ThemedSwipeRefreshLayout
import ai.moises.ui.common.chords.ChordsView
import ai.moises.ui.common.textcarousel.ScrollRunnable
import ai.moises.ui.common.textcarousel.TextCarousel
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.common.wheelselector.WheelSelectorLayoutManager
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.playlist.createplaylist.CreatePlaylistFragment
import ai.moises.ui.playlist.playlistslist.PlaylistListFragment
import ai.moises.ui.searchtask.SearchFragment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs one of several actions chosen by kind. The target must have the type that kind expects, or
 * the cast throws ClassCastException.
 */
class TaskRunner(val target: Any, val kind: Int): Runnable {
    /**
     * Each call runs at most one branch, because the when has no else, so kinds such as 12 or 13
     * leave the target untouched.
     */
    override fun run() {
        when (kind) {
            8 -> ScalaUISeekBar.onThumbPressed(target as ScalaUISeekBar)
            9 -> {
                val toast = target as ScalaUISimpleToast
                // Dismissal runs only in the RESUMED state or later. Otherwise dismissOnResume is
                // set instead of touching the toast.
                if (toast.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    toast.dismiss()
                } else {
                    toast.dismissOnResume = true
                }
            }
            // Kind 10 applies the same lifecycle check as kind 9, but to a ScalaUIToast.
            10 -> {
                val toast = target as ScalaUIToast
                if (toast.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    toast.dismiss()
                } else {
                    toast.dismissOnResume = true
                }
            }
            11 -> {
                val popup = target as ScalaUIPopupTooltip
                // Dismiss is called only while the popup window is showing, so running this after
                // the tooltip has closed does nothing.
                if (popup.popupWindow.isShowing) {
                    popup.dismiss()
                }
            }
            14 -> {
                val wheel = target as WheelSelector
                // The scales are updated only if the layout manager is a
                // WheelSelectorLayoutManager; a null or other manager skips the update.
                val lm = (wheel.binding.recyclerView as RecyclerView).layoutManager
                if (lm is WheelSelectorLayoutManager) lm.updateItemScales()
            }
            15 -> {
                val adapterHolder = target as TaskViewHolder
                // This branch only turns the item view back on and never disables it.
                adapterHolder.itemView.isEnabled = true
            }
            16 -> {
                val fragment = target as CreatePlaylistFragment
                val binding = fragment.viewBinding
                (binding.playlistNameInput as TextFieldView).requestFocus()
                // With no context the keyboard step is skipped.
                fragment.context?.let {
                    (it.getSystemService("input_method") as? InputMethodManager)?.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED, 0
                    )
                }
            }
            17 -> {
                val fragment = target as PlaylistListFragment
                val binding = fragment.viewBinding
                (binding.emptyViewProgressBar as ProgressBar).visibility = View.GONE
                (binding.playlistSwipeRefresh as ThemedSwipeRefreshLayout).isRefreshing = false
            }
            18 -> {
                val fragment = target as SearchFragment
                val binding = fragment.viewBinding
                (binding.rootView as MotionLayout).transitionToEnd()
            }
        }
    }
}
