package io.reactivex.internal.subscribers.strings

/** The same holder as [io.reactivex.internal.subscribers.ri.seINqpPQlYUBt]. */
typealias seINqpPQlYUBt = io.reactivex.internal.subscribers.ri.seINqpPQlYUBt
