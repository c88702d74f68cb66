package ai.moises.ui.mixexport

import ai.moises.R
import ai.moises.extension.setCollectionItem
import ai.moises.extension.setSemanticsText
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.SettingNavigationItemView
import android.view.View
import androidx.core.view.b_2
import com.google.crypto.tink.internal.s_2
import v3.i_2

/**
 * Fills accessibility node info for an export option. actionType 0 is the save-to-device option;
 * any other value uses a different pair of views.
 */
internal class MixExportAccessibilityDelegate(
    val binding: s_2,
    val fragment: MixExportFragment,
    val actionType: Int,
) : b_2() {

    override fun d(
        host: View,
        info: i_2,
    ) {
        when (actionType) {
            // Save to device option
            0 -> {
                // Default node info is filled first, so the collection item, hint and text set
                // below override it.
                super.d(host, info)
                with(binding) {
                    // These casts throw if the binding views are not the expected types.
                    info.setCollectionItem(
                        e as SettingNavigationItemView,
                        f as SettingNavigationItemView,
                    )
                    info.l(
                        fragment.t(R.string.a11y_hint_action)
                    )
                    info.setSemanticsText(
                        textView = fragment.t(R.string.a11y_action_export)
                    )
                }
            }

            else -> {
                super.d(host, info)
                with(binding) {
                    // Only the collection item views differ from the branch above. The hint and
                    // text are the same.
                    info.setCollectionItem(
                        f as SettingNavigationItemView,
                        g_2 as ScalaUITextView,
                    )
                    info.l(
                        fragment.t(R.string.a11y_hint_action)
                    )
                    info.setSemanticsText(
                        textView = fragment.t(R.string.a11y_action_export)
                    )
                }
            }
        }
    }
}
