/*
 * Fills a ScalaUI dialog builder with a delete confirmation: a body holding a title and a
 * description, then a footer with two buttons. Because the class is itself a function type, an
 * instance can be passed wherever a builder lambda is expected, and invoking it builds the body
 * before the footer. The delete button runs onConfirm and then dismisses the dialog, while the
 * other button only dismisses it.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.res.ColorStateList
import styling.ViewStyles

/**
 * The four Int parameters are string resource IDs, each passed directly to setText.
 */
class DeleteConfirmationDialogLambda(
    private val title: Int,
    private val description: Int,
    private val textButtonDelete: Int,
    private val onConfirm: () -> Unit,
    private val textButtonNoDelete: Int
) : (ScalaUIDialogFragmentBuilder) -> Unit {

    override operator fun invoke(buildScalaUIDialogFragment: ScalaUIDialogFragmentBuilder) {
        buildScalaUIDialogFragment.buildBody {
            addSecondaryTextView {
                id = R.id.mstrTvTitle
                setText(title)
            }
            addTextView {
                id = R.id.mstrTvDescription
                setText(description)
            }
        }
        buildScalaUIDialogFragment.buildFooter {
            addFooterButton {
                id = (R.id.mstrBtPrimary)
                ViewStyles.applyStyle(this, 2132083250)
                // This is set after applyStyle, so this tint overrides any tint the style applies.
                backgroundTintList = ColorStateList.valueOf(resources.getColor(2131100667))
                setText(textButtonDelete)
                setOnClickListener {
                    onConfirm()
                    buildScalaUIDialogFragment.dismissDialog()
                }
            }
            addFooterButton {
                id = R.id.mstrBtSecondary
                ViewStyles.applyStyle(this, 2132083244)
                setText(textButtonNoDelete)
                setOnClickListener {
                    buildScalaUIDialogFragment.dismissDialog()
                }
            }
        }
    }
}
