/*
 * Saves a task's mixer state by emitting it through the DAO at once, then writing it to shared
 * preferences as JSON in a coroutine on the DAO's scope; the returned Job lets callers wait for
 * that write.
 */
package ai.moises.data.dao

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.MixerStateEntity
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.toJson2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetMixerStateBlock(
    private val dao: MixerStateDAO,
    private val playableTask: PlayableTask,
    private val mixerState: MixerStateEntity
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(p1: CoroutineScope): Job {
        dao.emmitMixerState(playableTask, mixerState)
        return dao.scope.launch {
            dao.jobTracker.withLastCallLock {
                val preferences = dao.mixerStateSharedPreferences
                // Persist the mixer state as JSON under a per-task key
                try {
                    val editor = preferences.sharedPreferences.edit()
                    editor.putString(
                        "mixer_" + mixerState.taskId,
                        mixerState.copy(tracksStates = mixerState.tracksStates).toJson2(preferences.gson.value)
                    )
                    // apply() updates the in-memory preferences and writes to disk in the
                    // background, so the job may finish before the file is written.
                    editor.apply()
                } catch (e: Exception) {
                    AnalyticsUtils.logThrowable("getInstance(...)", e)
                }
            }
        }
    }
}
