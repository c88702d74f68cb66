/*
 * Applies the default mixer state's pitch through setPitch, doing nothing when no default state
 * exists.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.resetPitch() {
    defaultMixerState?.pitchSemitones
        ?.let { setPitch(it) }
}
