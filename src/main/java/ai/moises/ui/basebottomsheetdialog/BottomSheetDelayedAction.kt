/*
 * Reacts to child back stack changes in one of two ways, chosen by kind. Kind 0 animates the
 * dialog's next layout change. Any other kind refreshes the description count of the song settings
 * child.
 */
package ai.moises.ui.basebottomsheetdialog

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import ai.moises.ui.songsettings.SongSettingsFragment

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * kind selects the branch in onBackStackChanged. Any value other than 0 requires owner to be a
 * LocalSettingsDialogFragment.
 */
class BottomSheetDelayedAction(
    val owner: BaseBottomSheetDialogFragment,
    val kind: Int
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        when (kind) {
            // Has no effect if the dialog is null or the found view is not a ViewGroup. Otherwise
            // the layout change caused by the new back stack entry animates.
            0 -> {
                (owner.dialog?.findViewById<View>(2131362145) as? ViewGroup)?.let { root ->
                    TransitionManager.beginDelayedTransition(root, AutoTransition())
                }
            }
            else -> {
                // The count text is refreshed only when a SongSettingsFragment is found under its
                // class-name tag and the sheet is added. Otherwise nothing happens.
                val owner = owner as LocalSettingsDialogFragment
                (owner.getChildFragmentManagerOrNull()
                    ?.findFragmentByTag(SongSettingsFragment::class.java.name) as? SongSettingsFragment)
                    ?.let { fragment ->
                        if (owner.isAdded) fragment else null
                    }?.updateCountInDescription()
            }
        }
    }


}
