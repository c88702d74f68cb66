package ai.moises.player.mixer.engine

/**
 * No-op callback used when preparing the mixer.
 */
object PrepareMixerCallback : () -> Unit {
    /**
     * Does nothing, and every caller shares this one instance.
     */
    override fun invoke() {

    }
}
