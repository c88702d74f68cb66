package ai.moises.exception

class DeleteTaskErrorException(val taskId: String) : Exception("Failed to delete task $taskId.")
