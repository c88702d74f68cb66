package ai.moises.service.worker

import android.content.Context

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.CachePolicy

import startup.AppInitializer

class CoilInitializer: AppInitializer {

    override fun dependencies(): List<Class<out AppInitializer>> = emptyList()

    override fun create(context: Context) {
        val imageLoader = ImageLoader.Builder(context).apply {
            memoryCachePolicy(CachePolicy.ENABLED)
            components {
                add(GifDecoder.Factory())
            }
        }.build()

        // Installs this loader as the process-wide default, so later Coil requests use its memory
        // cache and component.
        Coil.setImageLoader(imageLoader)
    }
}
