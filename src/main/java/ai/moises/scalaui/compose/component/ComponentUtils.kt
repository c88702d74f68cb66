package ai.moises.scalaui.compose.component

import android.view.View
import styling.applyStyle

/** The set-up that the dialog builders' footer buttons share: the button's id, then its style. */
object ComponentUtils {
    /** [receiverName] is the builder receiver's name, which the button must be given under. */
    @JvmStatic
    fun configureFooter(button: View, receiverName: String, id: Int, target: View, styleRes: Int) {
        requireNotNull(button) { receiverName }
        button.id = id
        target.applyStyle(styleRes)
    }

    @JvmStatic
    fun configureButton(button: View, receiverName: String, id: Int, target: View, styleRes: Int) =
        configureFooter(button, receiverName, id, target, styleRes)
}
