package ai.moises.data.dao

/**
 * Emits null to every cached goal flow and clears its replay cache.
 */
internal suspend fun GoalDaoImpl.reset() {
    goalFlows.values.forEach { flow ->
        flow.emit(null)
        // Cleared after the emit, so later collectors do not replay the null.
        flow.resetReplayCache()
    }
}
