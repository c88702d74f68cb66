package ai.moises.service.worker

import android.content.Context

import app.bridge.DelegatingAdapter

import emoji.EmojiSupport

import startup.AppInitializer

class EmojiCompatInitializer : AppInitializer {

    override fun dependencies(): List<Class<out AppInitializer>> = emptyList()

    override fun create(context: Context): Any {
        val emojiConfiguration = DelegatingAdapter(context.applicationContext)
        // Double-checked creation of the shared instance
        if (EmojiSupport.instance == null) {
            synchronized(EmojiSupport.lock) {
                if (EmojiSupport.instance == null) {
                    EmojiSupport.instance = EmojiSupport(emojiConfiguration)
                }
            }
        }
        // This is never null here: it was set above or by another thread holding the lock. Every
        // caller gets the same instance.
        return EmojiSupport.instance!!
    }
}
