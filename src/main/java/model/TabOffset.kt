package model

import androidx.compose.ui.unit.Dp

/** Where the tab row's indicator starts: the summed width of the tabs before the selected one. */
data class TabOffset(val offset: Dp)
