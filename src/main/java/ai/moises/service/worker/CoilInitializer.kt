/*
 * Builds a Coil image loader at app startup and installs it as Coil's shared default.
 */
package ai.moises.service.worker

import android.content.Context

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.CachePolicy

import androidx.startup.Initializer

class CoilInitializer: Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<Any>>> = emptyList()

    override fun create(context: Context) {
        val imageLoader = ImageLoader.Builder(context).apply {
            memoryCachePolicy(CachePolicy.ENABLED)
            components {
                add(GifDecoder.Factory())
            }
        }.build()

        // Replaces Coil's process-wide loader, so later Coil requests use in-memory caching and
        // can decode GIFs.
        Coil.setImageLoader(imageLoader)
    }
}
