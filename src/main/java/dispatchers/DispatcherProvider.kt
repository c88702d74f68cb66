package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatcher that the graph hands to view models, repositories and interactors
 * (Dispatchers.IO where the component builds one). Every other name below is the same thing.
 */
typealias DispatcherProvider = CoroutineDispatcher
typealias AppDispatcher = CoroutineDispatcher
typealias DispatcherProviderImpl = CoroutineDispatcher
