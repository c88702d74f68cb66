/*
 * Lists the four failure kinds a submit-task UI state distinguishes.
 */
package ai.moises.ui.common.submittask

public enum class SubmitTaskUiStateFailureType {
    Connection,
    Authorization,
    OutOfCredits,
    Unknown
}
