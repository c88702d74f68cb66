/*
 * Returns a new e_2 on each invoke, wrapping ButtonSpacingDp when isTablet is true and
 * ButtonSizeDp otherwise.
 */
package ai.moises.ui.mixerhost.footer

import Y2.e_2

internal class FeatureButtonsMarginProvider(
    private val isTablet: Boolean
) : Function0<e_2> {
    override fun invoke(): e_2 {
        val tabletMargin = ButtonSpacingDp
        val phoneMargin = ButtonSizeDp
        val isTabletMargin = e_2(if (isTablet) tabletMargin else phoneMargin)
        return isTabletMargin
    }
}
