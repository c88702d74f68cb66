package ai.moises.ui.playlist.invitemembers

/**
 * Default notification permission request; does nothing.
 */
internal object NoOpBooleanAction : (Boolean) -> Unit {
    /**
     * The Boolean is ignored, so no permission request is ever made.
     */
    override fun invoke(value: Boolean) {}
}
