package ai.moises.exception

class AlreadyAdminOfAGroupException : Exception("The user is already admin of a group.")
