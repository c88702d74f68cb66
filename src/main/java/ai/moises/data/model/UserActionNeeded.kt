package ai.moises.data.model

/** What the user still has to do, such as accepting new terms. */
data class UserActionNeeded(val hasTermsToAccept: Boolean)
