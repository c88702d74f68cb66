package changeinteraction

/** Whether the separation was changed during the current mixer session. */
class ChangeInteractionTracker {
    var changed: Boolean = false

    /** The same flag, under the name the separation-change interactor sets. */
    var isChanged: Boolean
        get() = changed
        @JvmName("setIsChanged") set(value) {
            changed = value
        }
}
