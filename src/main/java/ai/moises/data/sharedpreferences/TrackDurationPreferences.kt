/*
 * Wraps a SharedPreferences file of per-track entries and can remove every entry that belongs to
 * given task IDs.
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.TrackKey
import ai.moises.ui.MainApplication
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class TrackDurationPreferences(
    internal val tracksDurationSharedPreferences: SharedPreferences
) {
    /**
     * Kotlin picks this overload when the argument's static type is MainApplication, so callers
     * reach the "events_pref" file only through a plain Context.
     */
    constructor(context: MainApplication) : this(
        context.getSharedPreferences(
            "tracks_durations_preferences",
            Context.MODE_PRIVATE
        )
    )

    constructor(context: Context) : this(
        context.getSharedPreferences("events_pref", Context.MODE_PRIVATE)
    )

    fun removeTaskEntries(vararg taskIds: String) {
        val all = tracksDurationSharedPreferences.all
        // Matches with contains rather than startsWith, so a key that has the task's prefix
        // anywhere inside it is also removed.
        val toRemove = all.filterKeys { key ->
            taskIds.any { taskId ->
                val prefix = TrackKey(taskId = taskId).buildKey()
                key.contains(prefix)
            }
        }

        // Skips the write when nothing matched, including when no task IDs are passed.
        if (toRemove.isEmpty()) return

        // commit = true writes to disk before returning, on the calling thread.
        tracksDurationSharedPreferences.edit(commit = true) {
            toRemove.keys.forEach(::remove)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: TrackDurationPreferences? = null
    }
}
