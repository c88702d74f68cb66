package ai.moises.ui.common.mixersongsections.adapter

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the item nearest the list's centre into the centre when a scroll settles. kind tells the
 * calling list apart (0 song sections, 1 the selectors and carousels).
 */
class CenterSnapHelper(val kind: Int) : LinearSnapHelper()
