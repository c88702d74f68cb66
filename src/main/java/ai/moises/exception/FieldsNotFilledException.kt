package ai.moises.exception

/** Thrown by the email sign-up form; the sign-in screen maps it to its message. */
class FieldsNotFilledException : Exception("Not every required field is filled.")
