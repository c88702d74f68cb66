package ai.moises.extension

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The paths are spread back out in the order the caller gave them.
 */
internal class ShareAudioAction(
    private val owner: AppCompatActivity,
    private vararg val filesPaths: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shareAudioIntent = owner.getShareAudioIntent(*filesPaths)
        // A null intent means nothing is started, without throwing.
        shareAudioIntent?.let {
            owner.startActivity(it)
        }
    }
}
