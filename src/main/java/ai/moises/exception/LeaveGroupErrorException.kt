package ai.moises.exception

class LeaveGroupErrorException(val groupId: String) : Exception("Failed to leave group $groupId.")
