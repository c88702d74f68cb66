package ai.moises.exception

/** Thrown by the email sign-up form; the sign-in screen maps it to its message. */
class InvalidEmailException : Exception("The email address is not valid.")
