/*
 * Empty abstract base that concrete task states such as RunningTaskState extend.
 */
package ai.moises.data.repository.taskrepository;

public abstract class TaskState {
}
