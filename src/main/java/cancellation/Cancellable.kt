package cancellation

/** A handle whose cancel() stops the work or registration it stands for. */
interface Cancellable {
    fun cancel()
}
