package dispatcher

/** Same as [dispatchers.DispatcherProvider]. */
typealias DispatcherProvider = dispatchers.DispatcherProvider
