package app.ui.steps

/** One row of a steps list: its icon, title and description, and whether it is reached. */
data class Step(
    val title: String,
    val description: String,
    val icon: Int,
    val selected: Boolean,
)
