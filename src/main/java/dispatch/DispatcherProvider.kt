package dispatch

/** Same as [dispatchers.DispatcherProvider]. */
typealias DispatcherProvider = dispatchers.DispatcherProvider
