package ai.moises.exception

class TaskNotFoundException(val taskId: String?) : Exception("Task $taskId not found.")
