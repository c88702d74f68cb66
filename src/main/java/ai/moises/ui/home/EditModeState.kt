package ai.moises.ui.home

// Edit mode is active while either flag is set.
internal fun combineEditModeFlags(isInEditMode: Boolean, isDuplicateInProgress: Boolean): Boolean =
    isInEditMode || isDuplicateInProgress
