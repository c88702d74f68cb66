package ai.moises.ui.editsection.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so an item can be placed in a Bundle; an id of -1 selects the blocked row type.
 */
@Parcelize
data class EditSectionItem(
        /**
         * Unique identifier for the edit section.
         *
         * If the [id] is -1 then it means
         * it is a special section that have the purpose
         * to block the sections creation.
         */
        val id: Long,
        val label: String,
        val startTime: Long,
        val endTime: Long,
        val editModeEnable: Boolean
) : Parcelable
