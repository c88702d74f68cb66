/*
 * Marker interface with no members; the fragment base casts its generated component to it.
 */
package ai.moises.ui.common.submittask;

public interface SubmitTaskEvent {
}
