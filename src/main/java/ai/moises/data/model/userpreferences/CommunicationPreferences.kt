/*
 * Groups opt-ins per communication category; Type mirrors the three properties and Mode the email
 * and push flags.
 */
package ai.moises.data.model.userpreferences

data class CommunicationPreferences(
    val activity: CommunicationTypeOptIns,
    val updates: CommunicationTypeOptIns,
    val collaboration: CommunicationTypeOptIns?,
) {
    enum class Type {
        Activity,
        Updates,
        Collaboration,
    }

    enum class Mode {
        Email,
        Push,
    }
}
