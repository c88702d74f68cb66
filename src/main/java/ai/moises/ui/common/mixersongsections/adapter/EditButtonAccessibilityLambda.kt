/*
 * Fills in accessibility information for the section edit button: its announcement string with
 * lone characters quoted, and a click action labelled with the edit-action string.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.R
import ai.moises.scalaui.component.button.section.ScalaUISectionEditButton
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda
import kotlin.text.Regex

internal class EditButtonAccessibilityLambda(
    private val button: ScalaUISectionEditButton
) : Lambda<Unit>(1),
    Function1<v3.i_2, Unit> {
    override fun invoke(
        thisNode: v3.i_2
    ) {
        // Applies the same standalone-character quoting as the section button, on a string fetched
        // from the button's context each time the lambda runs.
        thisNode.k(
            button.context.getString(
                R.string.accessibility_edit_section_button_announcement
            ).replace(
                Regex("(?<=\\s|^)\\w(?=\\s|$)"),
                "\"$0\""
            )
        )

        val actionLabel = button.context.getString(
            R.string.accessibility_edit_section_button_action
        )
        thisNode.b(
            v3.c_2(
                AccessibilityNodeInfo.ACTION_CLICK,
                actionLabel
            )
        )
    }
}
