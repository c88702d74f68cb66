/*
 * Returns true for any non-null listener and false for null, without ever calling the listener.
 */
package ai.moises.ui.mixer

internal object BlockedStemClickedAction : (CheckedChangeListener?) -> Boolean {
    override fun invoke(listener: CheckedChangeListener?) = listener != null
}
