/*
 * Predicate that returns the isDefault flag unchanged, so it is true only for true.
 */
package ai.moises.ui.mixer

internal object WaitMixerStateBeDefault : (Boolean) -> Boolean {
    override fun invoke(isDefault: Boolean) = isDefault
}
