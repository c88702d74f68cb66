/*
 * Signals that a user could not be found, with a fixed message.
 */
package ai.moises.exception

class UserNotFoundException : Exception("User not found.")
