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
) {
    // The footer preview's form; the two flags are not held by this state.
    constructor(icon: Int, isChecked: Boolean, isSectionGuideVisible: Boolean = false, isShowMoreMenuVisible: Boolean = false) :
        this(iconId = icon, activated = isChecked)
}
