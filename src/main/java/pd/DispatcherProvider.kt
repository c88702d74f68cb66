package pd

/** Same as [dispatchers.DispatcherProvider]. */
typealias DispatcherProvider = dispatchers.DispatcherProvider
