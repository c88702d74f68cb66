package ai.moises.data.repository.taskrepository

/** The submission has started and no progress is known yet. */
object TaskLoading : TaskState() {
    override fun toString(): String = "Loading"
}
