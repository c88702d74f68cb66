package ai.moises.ui.mixerhost

import ai.moises.data.model.Task
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.playlist.PlaylistsApp
import com.apollographql.apollo3.api.Optional
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A made song (12 bars at 120 BPM, C, Am, F and G a bar each, bars 5-8 loud) that a signed-in user uploads with its
 * separation and analyses asked; the backend stand-in works them out on the audio.
 */
object AnalysedSong {
    private fun wav(): ByteArray {
        val rate = 22050
        val n = rate * 24
        val chords = listOf(listOf(60, 64, 67), listOf(57, 60, 64), listOf(53, 57, 60), listOf(55, 59, 62))
        val b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 2 * n)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(2 * rate).putShort(2)
            .putShort(16).put("data".toByteArray()).putInt(2 * n)
        for (i in 0 until n) {
            val beat = i / (rate / 2)
            val bar = beat / 4
            val t = (i - beat * (rate / 2)) / rate.toDouble()
            val v = chords[bar % 4].sumOf { Math.sin(2 * Math.PI * 440 * Math.pow(2.0, (it - 69) / 12.0) * i / rate) }
            val level = (if (bar in 4..7) 0.25 else 0.08) * (if (beat % 4 == 0) 1.5 else 1.0)
            b.putShort((32767 * level * v * Math.exp(-t / 0.2)).toInt().toShort())
        }
        return b.array()
    }

    /**
     * Signs a new user in (the song sections feature on for them, in the backend's flags and the app's store),
     * uploads the song with [analyses] asked, waits until the backend has ended them and gives the task as the app fetches it.
     */
    fun upload(vararg analyses: OperationName): Task {
        val uid = signIn()
        networkUp()
        storeSignedInUser(uid)
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.SongSections.key.value, true)), uid)
        runBlocking {
            (MixerRig.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl)
                .setFeatureConfig(AppFeatureConfig.SongSections.key, true)
        }
        val id = uploaded(*analyses)
        return runBlocking { (MixerRig.component.taskRepositoryProvider.get() as TaskRepositoryImpl).fetchTaskById(id)!! }
    }

    /** The signed-in user uploads the song with [analyses] asked; waits until the backend has ended them and gives its id. */
    fun uploaded(vararg analyses: OperationName): String {
        val id = runBlocking {
            val upload = PlaylistsApp.apollo.mutation(UploadFileMutation("/music/song.wav", FileProvider.FILESYSTEM)).execute().data!!.uploadFile
            OkHttpClient().newCall(Request.Builder().url(upload.signedUrl!!).put(wav().toRequestBody()).build()).execute().close()
            val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
            val operations = listOf(separation) + analyses.map { OperationInput(it, Optional.Absent) }
            PlaylistsApp.apollo.mutation(CreateTaskMutation(FileInput(upload.provider, upload.input, upload.tempLocation, upload.name), operations))
                .execute().data!!.createTask.toString()
        }
        fun ended() = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id).getJSONArray("operations").let { ops ->
            (0 until ops.length()).all { ops.getJSONObject(it).getString("status") in listOf("COMPLETED", "FAILED") }
        }
        PlaylistsApp.idle { ended() }
        return id
    }
}
