/*
 * On completion, drops the jobsById entry for this id, whatever job it holds.
 */
package ai.moises.extension

internal class LaunchWithIdCompletionHandler(private val id: String) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?): Unit = run { jobsById.remove(LaunchId(id = id)) }
}
