package dispatcher

/**
 * Holds the listeners of one kind of event, in the order they were registered, and hands each
 * event to them. A listener that is a [Dispatcher] callback is enabled while it is active and
 * leaves when it is released.
 */
open class ListenerDispatcher<T : Any>(val id: Int) {
    private val listeners = mutableListOf<T>()

    fun register(listener: T) {
        if (listener in listeners) return
        listeners.add(listener)
        (listener as? Dispatcher)?.addRemover { unregister(listener) }
    }

    fun addListener(listener: T) = register(listener)

    fun unregister(listener: T) {
        listeners.remove(listener)
    }

    private fun enabled(): List<T> = listeners.filter { (it as? Dispatcher)?.isActive ?: true }

    /** Runs [action] on the listener registered first among the enabled ones, if any. */
    fun doOnFirstEnabledCallback(action: T.() -> Unit) {
        enabled().firstOrNull()?.action()
    }

    /** Runs [action] on the listener registered last among the enabled ones, if any. */
    fun doOnLastEnabledCallback(action: T.() -> Unit) {
        enabled().lastOrNull()?.action()
    }

    /** Runs [action] on every enabled listener, in order. */
    fun dispatch(action: (T) -> Unit) {
        enabled().forEach(action)
    }

    fun dispatchEach(action: (T) -> Unit) = dispatch(action)
}

typealias CallbackDispatcher<T> = ListenerDispatcher<T>
