/*
 * Supplies screen-reader text for the two body lines of the upgradability dialog: the delegate
 * lets the framework build the node info, then replaces its content description with one of two
 * spoken strings chosen by mode.
 */
package ai.moises.ui.upgradabilitybrieflydisableddialog

import ai.moises.R
import android.content.Context
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class AccessibilityLabelDelegate(
    val context: Context,
    val mode: Int
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // Any mode other than LABEL_TTS1 falls to the second string, including LABEL_TTS2 and
        // unknown values. The description is set after the super call so that it overrides the
        // default.
        when (mode) {
            LABEL_TTS1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = context.getString(R.string.android_components_model_upgradability_briefly_disabled_text1_tts)
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = context.getString(R.string.android_components_model_upgradability_briefly_disabled_text2_tts)
            }
        }
    }

    companion object {
        const val LABEL_TTS1 = 0
        const val LABEL_TTS2 = 1
    }
}
