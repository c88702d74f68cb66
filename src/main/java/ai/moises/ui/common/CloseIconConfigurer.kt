/*
 * Sets the close drawable on whatever icon builder it is applied to.
 */
package ai.moises.ui.common

import ai.moises.R
import dialogheader.IconBuilder

internal object CloseIconConfigurer : (IconBuilder) -> Unit {
    override fun invoke(iconBuilder: IconBuilder) {
        iconBuilder.setImageResource(R.drawable.ic_close)
    }
}
