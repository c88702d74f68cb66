/*
 * Fills a cancelable dialog builder. The title becomes secondary text, a text view below it lists
 * each map entry on its own line, and the footer stays empty.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import androidx.appcompat.widget.AppCompatTextView

internal class DialogFragmentConfigurer(
    private val holder: DialogContextHolder,
    private val title: String,
    private val values: Map<String,String>
) : Function1<ScalaUIDialogFragmentBuilder, Unit> {

    override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        builder.setCancelable(true)
        builder.buildBody {
            addSecondaryTextView { setText(title) }
            val detail = AppCompatTextView(holder.context, null)
            var text = ""
            // Entries follow the map's iteration order. For example, {"a" to "1"} gives "a: 1 \n",
            // and an empty map leaves the text empty.
            values.forEach { k, v -> text += "$k: $v \n" }
            detail.text = text
            // Caption text appearance style
            detail.setTextAppearance(2132083583)
            addToBody(detail)
        }
        builder.buildFooter { }
    }
}
