package ai.moises.player

/**
 * The native mixer's latest player event; its ordinal is the event code that
 * NativeMixer.getFirstPlayerLatestEvent returns: NONE while no player is open, READY once every
 * player is open.
 */
enum class PlayerState {
    NONE,
    READY,
}
