package ai.moises.data.model

/** A goal the user chose during onboarding or in the profile, by its id. */
data class Goal(val id: String)
