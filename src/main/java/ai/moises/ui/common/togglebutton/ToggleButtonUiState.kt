package ai.moises.ui.common.togglebutton

/**
 * Kotlin form of ToggleButtonUiState.java (listed: the same class in compiled form, with its
 * copy$default and defaults constructor): the toggle button's immutable state.
 */
data class ToggleButtonUiState(
    val iconId: Int,
    val activated: Boolean = false,
    val isBlocked: Boolean = false,
    val isMenuItem: Boolean = false,
    val changeIconColor: Boolean = true,
    val enableBg: Boolean = false,
)
