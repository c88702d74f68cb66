/*
 * Sets the try-again header icon to the exclamation-circle drawable resource.
 */
package ai.moises.ui

import ai.moises.R
import dialogheader.IconBuilder

object TryAgainHeaderIconConfig : Function1<IconBuilder, Unit> {
    override fun invoke(p1: IconBuilder) {
        with(p1) {
            this.setImageResource(R.drawable.exclamation_circle)
        }
    }
}
