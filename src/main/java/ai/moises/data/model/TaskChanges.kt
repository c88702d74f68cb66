package ai.moises.data.model

/** The edits the user makes to a song; only the name can change. */
data class TaskChanges(val name: String)
