package ai.moises.data.repository.taskrepository

/** The name the implementation and some callers give to [TaskMarker]. */
typealias TaskRepository = TaskMarker
