/*
 * Adds one indeterminate circular progress indicator as the dialog header, styled through
 * loadingIndicatorStyle, sized from a dimension resource and tinted with the primary color.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder
import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.progressindicator.IndeterminateDrawable

internal class LoadingDialogHeaderLambda(
    val context: Context,
) : (ScalaUIDialogHeaderBuilder) -> Unit {

    override operator fun invoke(builder: ScalaUIDialogHeaderBuilder) {
        builder.addHeaderView(
            CircularProgressIndicator(
                context,
                null,
                R.attr.loadingIndicatorStyle,
            ).apply {
                // Circular indeterminate and determinate drawables built from the indicator's spec
                val spec = CircularProgressIndicatorSpec(getContext(), null, R.attr.loadingIndicatorStyle, R.style.Widget_Material3_LoadingIndicator)
                // Both drawables come from the same spec, so the indicator looks the same whether
                // it is in determinate or indeterminate mode.
                setIndeterminateDrawable(IndeterminateDrawable.createCircularDrawable(getContext(), spec))
                setProgressDrawable(DeterminateDrawable.createCircularDrawable(getContext(), spec))
                // The size is read in whole pixels from the lambda's own context resources.
                indicatorSize =  this@LoadingDialogHeaderLambda.context.resources.getDimensionPixelSize(R.dimen.m3_loading_indicator_size)
                // Indeterminate mode makes the indicator animate without any progress value being
                // set.
                isIndeterminate = true
                // The one-element array is spread into the vararg, so the indicator uses a single
                // color, the primary color, with no theme attributes applied to it.
                setIndicatorColor(*intArrayOf(
                    ResourcesCompat.getColor(this@LoadingDialogHeaderLambda.context.resources, R.color.colorPrimary, null),
                ))
            },
        )
    }

}
