/*
 * Email and push opt-in flags for one category; either flag may be null.
 */
package ai.moises.data.model.userpreferences

data class CommunicationTypeOptIns(val email: Boolean?, val push: Boolean?)
