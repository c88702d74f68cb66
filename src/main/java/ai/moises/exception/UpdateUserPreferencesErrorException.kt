/*
 * Carries a list of error messages from a preferences update, while the base exception message
 * stays null.
 */
package ai.moises.exception

class UpdateUserPreferencesErrorException(val messages: List<String>) : Exception()
