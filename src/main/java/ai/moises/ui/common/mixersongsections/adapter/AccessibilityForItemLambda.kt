/*
 * Fills in accessibility information for a section button node: the label, with lone characters
 * quoted, and a click action whose description says select or deselect depending on isSelected.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.R
import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda
import kotlin.text.Regex

internal class AccessibilityForItemLambda(
    private val label: String,
    private val isSelected: Boolean,
    private val button: ScalaUISectionButton
) : Lambda<Unit>(1),
    Function1<v3.i_2, Unit> {
    override fun invoke(
        thisNode: v3.i_2
    ) {
        // The regex matches a single word character standing alone between whitespace or the
        // string edges and wraps it in quotes, so Verse A 2 becomes Verse "A" "2".
        thisNode.k(
            label.replace(
                Regex("(?<=\\s|^)\\w(?=\\s|$)"),
                "\"$0\""
            )
        )

        val actionLabel =
            if (isSelected) {
                button.context.getString(R.string.accessibility_deselect_song_section)
            } else {
                button.context.getString(R.string.accessibility_select_song_section)
            }

        thisNode.b(
            v3.c_2(
                AccessibilityNodeInfo.ACTION_CLICK,
                actionLabel
            )
        )

    }
}
