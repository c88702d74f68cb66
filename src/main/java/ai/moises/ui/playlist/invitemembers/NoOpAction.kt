package ai.moises.ui.playlist.invitemembers

/**
 * Default close action of the invite members screen; does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * The empty body lets callers with no close handler invoke it unconditionally.
     */
    override fun invoke() {}
}
