/*
 * Fills the accessibility node of a mix export view with its place in a collection, a hint tooltip
 * and spoken action text. The binding supplies the views and the fragment supplies the localized
 * strings. actionType chooses which pair of views goes into the collection item.
 */
package ai.moises.ui.mixexport

import ai.moises.R
import ai.moises.extension.setCollectionItem
import ai.moises.extension.setSemanticsText
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.SettingNavigationItemView
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import ai.moises.databinding.FragmentMixExportBinding
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * actionType is read each time a node is initialized: 0 takes the save branch, and any other value
 * falls to the else branch.
 */
internal class MixExportAccessibilityDelegate(
    val binding: FragmentMixExportBinding,
    val fragment: MixExportFragment,
    val actionType: Int,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        when (actionType) {
            // Save to device option
            0 -> {
                // The base implementation runs first, so the values set below replace whatever it
                // filled in for the same fields.
                super.onInitializeAccessibilityNodeInfo(host, info)
                with(binding) {
                    info.setCollectionItem(
                        exportSaveToDeviceButton,
                        exportShareButton,
                    )
                    // The strings come from the fragment's resources, so the fragment must be
                    // attached when the node is initialized.
                    info.setTooltipText(
                        fragment.getString(R.string.a11y_hint_action)
                    )
                    info.setSemanticsText(
                        textView = fragment.getString(R.string.a11y_action_export)
                    )
                }
            }

            else -> {
                // Every actionType other than 0, including negative values, lands here and pairs
                // the share button with the title instead.
                super.onInitializeAccessibilityNodeInfo(host, info)
                with(binding) {
                    info.setCollectionItem(
                        exportShareButton,
                        fragmentMixExportTitle,
                    )
                    info.setTooltipText(
                        fragment.getString(R.string.a11y_hint_action)
                    )
                    info.setSemanticsText(
                        textView = fragment.getString(R.string.a11y_action_export)
                    )
                }
            }
        }
    }
}
