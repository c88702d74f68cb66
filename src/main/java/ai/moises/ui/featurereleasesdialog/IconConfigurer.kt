/*
 * Loads the image at imageUrl into the given icon with Coil. enqueue is asynchronous, so invoke
 * returns before the image appears.
 */
package ai.moises.ui.featurereleasesdialog

import dialogheader.IconBuilder
import coil.Coil
import coil.request.ImageRequest

class IconConfigurer(private val imageUrl: String) : (IconBuilder) -> Unit {
    override fun invoke(icon: IconBuilder) {
        Coil.imageLoader(icon.context).enqueue(
            ImageRequest.Builder(icon.context)
                .data(imageUrl)
                .target(icon).build()
        )
    }
}
