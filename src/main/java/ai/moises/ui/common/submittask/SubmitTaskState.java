/*
 * Empty abstract base type for submit-task states; it declares no members.
 */
package ai.moises.ui.common.submittask;

public abstract class SubmitTaskState {
}
