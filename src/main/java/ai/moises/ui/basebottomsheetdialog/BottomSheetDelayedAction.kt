package ai.moises.ui.basebottomsheetdialog

import A5.g
import A5.s_2

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import ai.moises.ui.songsettings.SongSettingsFragment

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

/**
 * Back-stack listener. Kind 0 works on the sheet dialog's view. Any other kind needs owner to be a
 * LocalSettingsDialogFragment, or the cast throws.
 */
class BottomSheetDelayedAction(
    val owner: BaseBottomSheetDialogFragment,
    val kind: Int
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        when (kind) {
            0 -> {
                (owner.dialog?.findViewById<View>(2131362145) as? ViewGroup)?.let { root ->
                    s_2.a(root, g())
                }
            }
            else -> {
                // The count text is refreshed only when a SongSettingsFragment is found under its
                // class-name tag and x() returns true. Otherwise nothing happens.
                val owner = owner as LocalSettingsDialogFragment
                (owner.getChildFragmentManagerOrNull()
                    ?.findFragmentByTag(SongSettingsFragment::class.java.name) as? SongSettingsFragment)
                    ?.let { fragment ->
                        if (owner.x()) fragment else null
                    }?.updateCountInDescription()
            }
        }
    }


}
