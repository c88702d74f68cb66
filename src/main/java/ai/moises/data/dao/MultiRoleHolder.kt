package ai.moises.data.dao

import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.domain.interactor.gettaskdurationinteractor.TaskDurationFlow
import ai.moises.ui.common.AvoidWindowInsetsLayout
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * Holds up to four values whose roles depend on [kind].
 */
class MultiRoleHolder(val kind: Int) : ViewBinding {
    /**
     * Which slot holds what depends on the constructor used. Each method below casts the slots to
     * the types that its own constructor stored.
     */
    var valPrimary: Any? = null
    var valSecondary: Any? = null
    var valTertiary: Any? = null
    var valQuaternary: Any? = null

    /**
     * The caller chooses the kind, and the four values go into the slots in order.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, i: Int) : this(i) {
        this.valPrimary = o1
        this.valSecondary = o2
        this.valTertiary = o3
        this.valQuaternary = o4
    }

    /**
     * Kind 9 supplies the scope, the current-task source and the task repository that
     * observeTaskFlow reads.
     */
    constructor(
        scope: CoroutineScope,
        getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
        taskRepository: TaskMarker,
        trackRepository: TrackRepositoryImpl,
    ) : this(9) {
        this.valPrimary = scope
        this.valSecondary = getCurrentPlayableTaskInteractor
        this.valTertiary = taskRepository
        this.valQuaternary = trackRepository
    }
    /**
     * Returns the task with [taskId].
     *
     * If [taskId] is the current playable task, its flow is read from the current playable task
     * state; otherwise it is read from the task repository.
     */
    suspend fun observeTaskFlow(
        taskId: String,
    ): StateFlow<Long> {
        // A null current task never matches, so the repository flow is used. The chosen flow is
        // shared in the scope in valPrimary.
        val currentTaskFlow = (valSecondary as GetCurrentPlayableTaskInteractor).invoke()
        return (
            if (currentTaskFlow.value?.taskId == taskId) {
                TaskDurationFlow(currentTaskFlow as MutableStateFlow<*>, taskId, 0)
            } else {
                ChordsFlowMapper<Long>(
                    (valTertiary as TaskMarker).getTaskAsFlow(taskId, null).filterNotNull(),
                    this,
                    17,
                )
            } as Flow<Long>
            ).stateIn(valPrimary as CoroutineScope)
    }

    /** The track repository that kind 9 reads the durations from. */
    val trackRepository: Any? get() = valQuaternary

    /**
     * Kinds 4 to 7 expect specific layout types. Every other kind casts valPrimary to
     * LinearLayoutCompat and throws ClassCastException if it is something else.
     */
    override fun getRoot(): View = when (kind) {
        4 -> valPrimary as AvoidWindowInsetsLayout
        5 -> valPrimary as ConstraintLayout
        6 -> valPrimary as ConstraintLayout
        7 -> valPrimary as LinearLayout
        else -> valPrimary as LinearLayoutCompat
    }
}
