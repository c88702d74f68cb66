package dispatcher

/**
 * A callback that registers at a [ListenerDispatcher]. While [isActive] is false the dispatcher
 * skips it; [release] (or [unregister]) takes it off every dispatcher it was registered at.
 */
abstract class Dispatcher {
    var isActive: Boolean = true

    private val removers = mutableListOf<() -> Unit>()

    internal fun addRemover(remover: () -> Unit) {
        removers.add(remover)
    }

    fun release() {
        removers.toList().forEach { it() }
        removers.clear()
    }

    fun unregister() = release()
}
