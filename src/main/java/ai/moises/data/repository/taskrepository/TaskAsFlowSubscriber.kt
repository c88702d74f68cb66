package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty action run with the task flow's collector; it emits nothing.
 */
internal suspend fun taskAsFlowSubscriber(collector: FlowCollector<*>) = Unit
