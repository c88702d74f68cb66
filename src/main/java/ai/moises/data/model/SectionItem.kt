package ai.moises.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A song section as a list shows it: its label, its time span in milliseconds and whether it is
 * selected.
 */
@Parcelize
data class SectionItem(
    val id: Long,
    val label: String,
    val startTime: Long,
    val endTime: Long,
    val state: State = State.Default,
) : Parcelable {

    val name: String get() = label
    val start: Long get() = startTime
    val end: Long get() = endTime
    val duration: Long get() = endTime - startTime

    enum class State { Default, Selected, Disabled }

    companion object {
        fun withLabel(item: SectionItem, label: String): SectionItem = item.copy(label = label)
    }
}
