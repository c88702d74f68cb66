package ai.moises.ui.playlist.invitemembers

/**
 * Default fragment manager supplier; always returns null.
 */
internal object NullAction : () -> Nothing? {
    /**
     * Consumers that need a fragment manager do nothing when given null.
     */
    override fun invoke(): Nothing? = null
}
