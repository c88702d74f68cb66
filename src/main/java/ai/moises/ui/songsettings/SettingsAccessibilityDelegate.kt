/*
 * Fills each settings row's accessibility node by position. Every branch calls super first, so the
 * host's default node data is set before the row-specific values overwrite it. Each branch then
 * pairs the row with the next one through setCollectionItem and sets the same tooltip. Positions 1
 * and 3 also set semantics text, and the else branch, the play-on-repeat row, reports a checkable
 * state.
 */
package ai.moises.ui.songsettings

import ai.moises.R
import ai.moises.extension.setCollectionItem
import ai.moises.extension.setSemanticsText
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import databinding.FragmentSongSettingsBinding

/**
 * Accessibility delegate for the song settings rows.
 */
class SettingsAccessibilityDelegate(
    private val binding: FragmentSongSettingsBinding,
    private val fragment: SongSettingsFragment,
    private val position: Int
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        // Any position above 3, or below 0, falls through to the play-on-repeat branch.
        when (position) {
            0 -> {
                // Reset row, followed by the export row
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The rows chain reset, export, count-in, trim, chords, and the play-on-repeat row
                // points back to reset.
                info.setCollectionItem(binding.resetButton, binding.exportButton)
                info.setTooltipText(fragment.getString(R.string.Accessibility_VisibleMessageTapToOpenSession))
            }
            1 -> {
                // Export row, followed by the count-in row
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionItem(binding.exportButton, binding.countInButton)
                info.setTooltipText(fragment.getString(R.string.Accessibility_VisibleMessageTapToOpenSession))
                info.setSemanticsText(fragment.getString(R.string.Accessibility_VisibleMessageDoubleTapToActivateTapToOpenSession)
                )
            }
            2 -> {
                // Count-in row, followed by the trim row
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionItem(binding.countInButton, binding.trimButton)
                info.setTooltipText(fragment.getString(R.string.Accessibility_VisibleMessageTapToOpenSession))
            }
            3 -> {
                // Trim row, followed by the chords row
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionItem(binding.trimButton, binding.chordsButton)
                info.setTooltipText(fragment.getString(R.string.Accessibility_VisibleMessageTapToOpenSession))
                info.setSemanticsText(fragment.getString(R.string.Accessibility_VisibleMessageDoubleTapToActivateTapToOpenSession)
                )
            }
            else -> {
                // Play on repeat switch row, followed by the reset row; exposed as checkable
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionItem(binding.playOnRepeatButton, binding.resetButton)
                info.isCheckable = true
                // The switch is read each time the node is built, so the announced state matches
                // the switch at that moment rather than at construction.
                info.isChecked = binding.playOnRepeatButton.switchView.isChecked
                info.setTooltipText(fragment.getString(R.string.Accessibility_VisibleMessageTapToOpenSession))
            }
        }
    }
}
