/*
 * Error state for a mix, carrying a reason text that toString prints.
 */
package ai.moises.audiomixer

internal data class MixStateError(
    public val reason: String,
) : MixerState() {
    override fun toString(): String = "Error(reason=$reason)"
}
