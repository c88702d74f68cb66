package ai.moises.player.playqueue.operator

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask
import ai.moises.exception.UnreacheableSongInQueueException
import ai.moises.player.playqueue.PlayQueue
import java.lang.ref.WeakReference

class QueueOperatorImpl {
    /**
     * The queue is held weakly. Once it is cleared, every move throws
     * UnreacheableSongInQueueException.
     */
    var queueRef: WeakReference<PlayQueue>? = null

    /**
     * The task the queue currently plays, or null without a queue.
     */
    fun getCurrentTask(): PlayableTask? = queueRef?.get()?.getQueueFlow()?.value as PlayableTask?

    /**
     * Skips current playing task and load the the one next to it
     * case finds no more songs in queue then ends execution
     */
    suspend fun goToNext() {
        // runs within a caught block
        try {
            moveTo(queueRef?.get()?.getNext())
        } catch (ex: Throwable) {
            // Only UnreacheableSongInQueueException reaches the caller; any other failure is
            // recorded and swallowed. goToPrevious follows the same rule.
            if (ex !is UnreacheableSongInQueueException) {
                AnalyticsUtils.logThrowable("getInstance(...)", ex)
            } else throw ex
        }
    }

    /**
     * Starts the current @PlayableTask correspondent to that position
     * in the playlist queue, case queue is not set or current position
     * is matching with requested throws UnreacheableSongInQueueException
     */
    @Throws(UnreacheableSongInQueueException::class)
    private fun moveTo(task: PlayableTask?) {
        val currentTask = queueRef?.get()?.getQueueFlow()?.value as PlayableTask?
        if (currentTask == null) throw UnreacheableSongInQueueException()
        if (task == null) throw UnreacheableSongInQueueException()
        // A move onto the task already current, by isSameTask, is refused rather than reapplied.
        if (task.isSameTask(currentTask)) throw UnreacheableSongInQueueException()
        // removeFromQueue sets the target as the current task, which is how the move takes effect.
        queueRef?.get()?.removeFromQueue(task)
    }

    /**
     * Returns to the @PlayableTask correspondent to that position
     * in the playlist queue, case queue is not set or current position
     * is matching with requested or its 0 throws UnreacheableSongInQueueException
     */
    suspend fun goToPrevious() {
        // runs within a caught block
        try {
            // getCurrent yields the task one index before the current one, so this steps
            // backwards.
            moveTo(queueRef?.get()?.getCurrent())
        } catch (ex: Throwable) {
            if (ex !is UnreacheableSongInQueueException) AnalyticsUtils.logThrowable("getInstance(...)", ex)
            else throw ex
        }
    }
}
