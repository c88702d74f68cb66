/*
 * Holds the current feature limitations as a map in a state flow and keeps the raw JSON in an
 * encrypted file from EncryptedPlanFeaturesStore. A write maps the JSON and publishes it at once,
 * then saves the text on the dispatcher. A load reads the file back on the dispatcher and
 * publishes the mapped result only when reading and parsing succeed.
 */
package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitation
import ai.moises.utils.EncryptedPlanFeaturesStore
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher

class FeaturesLimitationLocalDataSourceImpl(
    internal val dispatcher: CoroutineDispatcher,
    internal val encryptedFileManager: EncryptedPlanFeaturesStore
) {

    /**
     * Starts empty, so collectors see an empty map until a write or a successful load replaces it.
     */
    val limitationsFlow: MutableStateFlow<Map<FeatureKey, FeatureLimitation>> = MutableStateFlow(mapOf())

    suspend fun writeFeaturesLimitation(featureLimitation: JSONObject) {
        // Published before the disk write, so a write that throws still leaves the new values in
        // memory.
        limitationsFlow.value = ModelMapper.FeatureLimitationsMapper.map(null, featureLimitation) as Map<FeatureKey, FeatureLimitation>
        withContext(dispatcher) {
            writeEncryptedFile(featureLimitation)
        }
    }

    suspend fun loadFeaturesLimitation() {
        withContext(dispatcher) {
            // Any exception from opening, reading or parsing ends the load here and leaves the
            // flow untouched.
            val featureLimitation = runCatching { readEncryptedFile() }.getOrNull() ?: return@withContext
            limitationsFlow.value = ModelMapper.FeatureLimitationsMapper.map(null, featureLimitation) as Map<FeatureKey, FeatureLimitation>
        }
    }

    @Throws(IOException::class)
    private fun writeEncryptedFile(featureLimitation: JSONObject) {
        val encryptedFile = encryptedFileManager.openPlanFeaturesFile()
        // When the store gives no file, nothing is written and no error is raised.
        encryptedFile?.openFileOutput()?.bufferedWriter(StandardCharsets.UTF_8)?.use { stream ->
            stream.write(featureLimitation.toString())
        }
    }

    @Throws(IOException::class)
    internal fun readEncryptedFile(): JSONObject {
        // With no file the empty object is returned, and loadFeaturesLimitation maps and publishes
        // it in place of the cached values.
        val encryptedFile = encryptedFileManager.openPlanFeaturesFile() ?: return JSONObject()
        // A missing file throws here (FileNotFoundException), which keeps the cached values in
        // loadFeaturesLimitation.
        val text = encryptedFile.openFileInput().use { input ->
            InputStreamReader(input, Charsets.UTF_8).use { reader ->
                BufferedReader(reader).use { bufferedReader ->
                    bufferedReader.readText()
                }
            }
        }
        return JSONObject(text)
    }
}

/** Callers name the local data source by its interface name. */
typealias FeaturesLimitationLocalDataSource = FeaturesLimitationLocalDataSourceImpl
