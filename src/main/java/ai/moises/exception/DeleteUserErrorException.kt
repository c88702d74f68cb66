package ai.moises.exception

class DeleteUserErrorException : Exception("Failed to delete user.")
