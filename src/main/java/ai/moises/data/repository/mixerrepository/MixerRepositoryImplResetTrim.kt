/*
 * Applies the default mixer state's trim through setTrim, doing nothing when no default state
 * exists.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.resetTrim() {
    defaultMixerState?.trim
        ?.let { setTrim(it) }
}
