package ai.moises.data.model

/** A goal as the goals list shows it, with whether the user has picked it. */
data class GoalItem(val goal: Goal, val isSelected: Boolean) {
    val id: String get() = goal.name
}
