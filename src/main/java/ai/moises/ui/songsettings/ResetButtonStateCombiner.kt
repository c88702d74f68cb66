package ai.moises.ui.songsettings

/**
 * An infix OR that is true when the receiver or the sections flag is true.
 */
internal infix fun Boolean.orSectionsChanged(isChangedSections: Boolean) =
    (this || isChangedSections)
