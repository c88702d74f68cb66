/*
 * Clears the engine's isReleased flag when invoked, ignoring the throwable it receives.
 */
package ai.moises.player.mixer.engine

internal class AddTracksOnError(
    private val engine: MoisesMixerEngine,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        engine.isReleased.set(false)
    }
}
