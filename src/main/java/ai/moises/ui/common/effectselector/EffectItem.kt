/*
 * Immutable display data for one selectable effect, compared by value.
 */
package ai.moises.ui.common.effectselector

import android.graphics.drawable.Drawable

data class EffectItem(
    val id: Int,
    val icon: Drawable?,
    val title: String,
    val hasChanges: Boolean,
    val enabled: Boolean,
)
