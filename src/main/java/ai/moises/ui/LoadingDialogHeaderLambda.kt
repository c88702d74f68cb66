package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder
import android.content.Context

/**
 * Adds one loading indicator to the dialog header, spinning indefinitely and tinted with the
 * primary color.
 */
internal class LoadingDialogHeaderLambda(
    val context: Context,
) : (ScalaUIDialogHeaderBuilder) -> Unit {

    override operator fun invoke(builder: ScalaUIDialogHeaderBuilder) {
        builder.addHeaderView(
            Y8.i_2(
                context,
                null,
                R.attr.loadingIndicatorStyle,
                R.style.Widget_Material3_LoadingIndicator,
            ).apply {
                // Circular indeterminate and determinate drawables built from the indicator's spec
                val spec = this.a as Y8.j_2
                setIndeterminateDrawable(Y8.q_2(getContext(), spec, Y8.f(spec), Y8.h_2(spec)))
                setProgressDrawable(Y8.l(getContext(), spec, Y8.f(spec)))
                // Size and color come from the captured context's resources, not from the
                // indicator's own getContext().
                indicatorSize =  this@LoadingDialogHeaderLambda.context.resources.getDimensionPixelSize(R.dimen.m3_loading_indicator_size)
                isIndeterminate = true
                // A one-element array, so the indicator uses a single color.
                indicatorColor = intArrayOf(
                    o3.j_2.a(this@LoadingDialogHeaderLambda.context.resources, R.color.colorPrimary, null),
                )
            },
        )
    }

}
