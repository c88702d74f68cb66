/*
 * Invoking it only calls play2 on the engine's mixer.
 */
package ai.moises.player.mixer.engine

internal class RequestAudioFocusAndPlay(
    private val engine: MoisesMixerEngine,
) : () -> Unit {
    override fun invoke() {
        engine.mixer.play2()
    }
}
