package updateinteraction

/** Whether the task was updated (reprocessed) during the current mixer session. */
class UpdateInteractionTracker {
    var updated: Boolean = false

    /** The same flag, under the name the reprocess interactor sets. */
    var shouldUpdate: Boolean
        get() = updated
        set(value) {
            updated = value
        }
}
