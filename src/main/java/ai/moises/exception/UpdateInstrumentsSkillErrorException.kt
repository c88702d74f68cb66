/*
 * Signals a failed instruments-skill update, using the given text as its message.
 */
package ai.moises.exception

class UpdateInstrumentsSkillErrorException(override val message: String) : Exception(message)
