package cancellation

/** A registration that can be undone: cancel() removes what was registered. */
fun interface Cancellable {
    fun cancel()
}
