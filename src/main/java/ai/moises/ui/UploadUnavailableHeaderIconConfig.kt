/*
 * Sets the upload-unavailable header icon to the info-square drawable resource.
 */
package ai.moises.ui

import ai.moises.R
import dialogheader.IconBuilder

object UploadUnavailableHeaderIconConfig : Function1<IconBuilder, Unit> {

    override fun invoke(p1: IconBuilder) {
        with(p1) {
            setImageResource(R.drawable.info_square)
        }
    }

}
