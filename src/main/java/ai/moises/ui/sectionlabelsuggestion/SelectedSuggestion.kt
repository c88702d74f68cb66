/*
 * Carries a chosen label text for one section, parcelable so it can be passed between Android
 * components.
 */
package ai.moises.ui.sectionlabelsuggestion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedSuggestion(
    val sectionId: Long,
    val text: String,
) : Parcelable
