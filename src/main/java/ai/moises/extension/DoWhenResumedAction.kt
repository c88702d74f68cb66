/*
 * Wraps an activity-receiver lambda as a suspend function of a coroutine scope. Invoking it runs
 * the lambda on the stored activity and ignores the scope.
 */
package ai.moises.extension

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

internal class DoWhenResumedAction(
    private val action: AppCompatActivity.() -> Unit,
    private val owner: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action.invoke(owner)
    }
}
