/*
 * Writes JSON to the encrypted file under the manager's current lock on the dispatcher.
 */
package ai.moises.data.repository.featureslimitationrepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Writes in a child job; failures are swallowed.
internal suspend fun FeaturesLimitationLocalDataSourceImpl.writeEncryptedFile(
    data: JSONObject
): Job = withContext(dispatcher) {
    // withContext waits for this child to finish, so the returned Job is already complete.
    launch {
        runCatching {
            // A missing lock silently skips the write.
            val lock = encryptedFileManager.currentLock() ?: return@launch
            encryptedFileManager.writeFile(lock, data)
        }
    }
}
