package ai.moises.player

/**
 * The native mixer's latest player event; its ordinal is the event code that
 * NativeMixer.getFirstPlayerLatestEvent returns: NONE until the engine is initialised, READY once
 * it takes players (AudioMixer waits for it before it opens any).
 */
enum class PlayerState {
    NONE,
    READY,
}
