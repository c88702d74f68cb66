package ai.moises.ui.common.mixersongsections.data

/**
 * One entry of the song sections list. [state] is the user's choice (SectionItemMapper sets it);
 * [isActive] marks the section that playback is in, [isFocused] the one the seek bar is over, and
 * [isLocked] a section that needs an upgrade. An entry with id -1 stands for a gap without a
 * section.
 */
data class Section(
    val id: Long,
    val label: String,
    val startTime: Long,
    val endTime: Long,
    val state: State = State.Default,
    val isActive: Boolean = false,
    val isFocused: Boolean = false,
    val isLocked: Boolean = false,
    val shouldAnimate: Boolean = false,
) {
    val isSelected: Boolean
        get() = state == State.Selected

    enum class State { Default, Selected, Disabled }
}
