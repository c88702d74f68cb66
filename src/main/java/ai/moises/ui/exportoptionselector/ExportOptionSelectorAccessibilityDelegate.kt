/*
 * Builds the accessibility node for one of the two export option views in the selector. The base
 * delegate fills the host's node first, then this delegate adds collection item data over the
 * individual and mix option views, the shared selection tooltip and a semantics string, with all
 * text read from the fragment's resources.
 */
package ai.moises.ui.exportoptionselector

import ai.moises.R
import ai.moises.extension.setCollectionItem
import ai.moises.extension.setSemanticsText
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import ai.moises.databinding.ExportOptionSelectorBinding
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class ExportOptionSelectorAccessibilityDelegate(
    private val binding: ExportOptionSelectorBinding,
    private val fragment: ExportOptionSelectorFragment,
    // 0 describes the individual option, any other value the mix option
    private val type: Int,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Both branches pass the same two option views in opposite order, with the described
        // option first; the tooltip and semantics text are the same in both.
        when (type) {
            0 -> {
                info.setCollectionItem(binding.exportOptionIndividual, binding.exportOptionMix)
                info.setTooltipText(fragment.getString(R.string.export_option_selection_tooltip))
                info.setSemanticsText(fragment.getString(2132017229))
            }

            else -> {
                info.setCollectionItem(binding.exportOptionMix, binding.exportOptionIndividual)
                info.setTooltipText(fragment.getString(R.string.export_option_selection_tooltip))
                info.setSemanticsText(fragment.getString(2132017229))
            }
        }
    }
}
