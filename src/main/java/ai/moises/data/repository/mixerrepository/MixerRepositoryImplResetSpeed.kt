/*
 * Applies the default mixer state's speed through setSpeed, doing nothing when no default state
 * exists.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.resetSpeed() {
    defaultMixerState?.speed
        ?.let { setSpeed(it) }
}
