package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
import ai.moises.scalaui.component.dialog.ScalaUIDialogViewProvider
import android.content.Context
import androidx.core.os.bundleOf
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import ai.moises.scalaui.compose.theme.ScalaSizes
import styling.applyStyle
import dialogheader.DialogImageBuilder
import dialogheader.IconBuilder

/**
 * Creates a ScalaUI dialog fragment
 *
 * @param context The context used to create the fragment
 * @param builder A DSL block to configure the dialog view
 *
 * @return A configured [ScalaUIDialogFragment] instance
 */
fun buildScalaUIDialogFragment(
    context: Context,
    builder: ScalaUIDialogFragmentBuilder.() -> Unit,
): ScalaUIDialogFragment =
    ScalaUIDialogFragment().apply {
        // The layout is created before the block runs, so the DSL configures the same instance the
        // provider later returns.
        val view = ScalaUIDialogLayout(context)
        builder.invoke(
            ScalaUIDialogFragmentBuilder(
                scalaUIDialogFragment = this,
                scalaUIDialogView = view,
            ),
        )
        // The provider hands back this already configured view instead of building a new one on
        // each call.
        val provider =
            ScalaUIDialogViewProvider {
                view
            }
        // This assignment runs after the builder block, so any arguments set inside the block are
        // replaced.
        arguments =
            bundleOf(
                "ARG_VIEW_PROVIDER" to provider,
            )
    }

/**
 * Creates a ScalaUI dialog layout with the configured build options
 *
 * @param context The context used to create the view
 * @param builder A DSL block to configure the dialog view
 *
 * @return A configured [ScalaUIDialogLayout] instance
 */
fun buildScalaUIDialog(
    context: Context,
    builder: ScalaUIDialogViewBuilder.() -> Unit,
): ScalaUIDialogLayout =
    ScalaUIDialogLayout(context).apply {
        // The block runs on the new layout before it is returned, so callers receive it already
        // configured.
        builder.invoke(
            ScalaUIDialogViewBuilder(this),
        )
    }

// The DSL's short names, as the dialogs call them.
fun ScalaUIDialogViewBuilder.header(builder: ScalaUIDialogHeaderBuilder.() -> Unit) = buildHeader(builder)

fun ScalaUIDialogViewBuilder.body(builder: ScalaUIDialogBodyBuilder.() -> Unit) = buildBody(builder)

fun ScalaUIDialogViewBuilder.footer(builder: ScalaUIDialogFooterBuilder.() -> Unit) = buildFooter(builder)

fun ScalaUIDialogFragmentBuilder.rootView(applier: ScalaUIDialogLayout.() -> Unit) = applyToDialogView(applier)

fun ScalaUIDialogFragmentBuilder.dismissAll() = dismissDialog()

fun ScalaUIDialogHeaderBuilder.closeButton(applier: AppCompatImageButton.() -> Unit) = applyToCloseButton(applier)

fun ScalaUIDialogHeaderBuilder.image(applier: DialogImageBuilder.() -> Unit) = addHeaderImage(applier)

fun ScalaUIDialogHeaderBuilder.icon(applier: IconBuilder.() -> Unit) = addHeaderTextView(applier)

fun ScalaUIDialogBodyBuilder.title(applier: DialogBodyTextView.() -> Unit) = addSecondaryTextView(applier)

fun ScalaUIDialogBodyBuilder.description(applier: DialogBodyProgressView.() -> Unit) = addTextView(applier)

fun ScalaUIDialogFooterBuilder.button(applier: DialogFooterButton.() -> Unit) = addFooterButton(applier)

/** A badge image at the header's start edge, beside the close button. */
fun ScalaUIDialogHeaderBuilder.badge(applier: AppCompatImageView.() -> Unit) = addHeaderBadge(applier)

/** The footer button at the large button height (ScalaSizes.sizeLarge). */
fun DialogFooterButton.btnLarge() {
    minimumHeight = (ScalaSizes.sizeLarge * resources.displayMetrics.density).toInt()
}

/** The footer button in the dialog's secondary button style. */
fun DialogFooterButton.btnSecondary() = applyStyle(ai.moises.R.style.ScalaUIDialogFooterSecondaryButton)
