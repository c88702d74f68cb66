package ai.moises.service.worker

import android.content.Context

import androidx.emoji2.text.EmojiCompat

import androidx.startup.Initializer

class EmojiCompatInitializer : Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<Any>>> = emptyList()

    override fun create(context: Context): Any {
        // EmojiCompat keeps one shared instance, created under its lock on the first call; every
        // caller gets the same one. Without a downloadable emoji font provider there is none to
        // create, and Unit is returned.
        return EmojiCompat.init(context.applicationContext) ?: Unit
    }
}
