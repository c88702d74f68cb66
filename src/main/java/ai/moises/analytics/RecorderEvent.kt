/*
 * Holds the recorder's last-interaction states, each with a snake_case value string.
 */
package ai.moises.analytics

class RecorderEvent {
    enum class LastInteraction(val value: String) {
        NoRecord("no_record"),
        Deleted("deleted"),
        Uploaded("uploaded"),
    }
}
