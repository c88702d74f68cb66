package ai.moises.ui.mixerhost

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.repository.userrepository.getCurrentUser
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import android.net.ConnectivityManager
import android.os.Looper
import app.graphql.adapters.CustomScalarAdapters
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Test setup for the mixer jobs: a signed-in user's song on the backend stand-in, open in the mixer. */
internal object MixerTask {
    val url: String get() = System.getProperty("backend.url")!!
    val component get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

    /** Uploads a song, separates it into vocals and accompaniment and sets it as the mixer's task. */
    fun open(): PlayableTask = runBlocking {
        val token = FirebaseAuth.getInstance().signInAnonymously().result.user!!.getIdToken(false).result.token
        val apollo = ApolloClient.Builder().serverUrl(url + "graphql/").addHttpHeader("Authorization", "Bearer $token")
            .customScalarAdapters(CustomScalarAdapters.customScalarAdapters).build()
        val upload = apollo.mutation(UploadFileMutation("/music/song.wav", FileProvider.FILESYSTEM)).execute().data!!.uploadFile
        OkHttpClient().newCall(Request.Builder().url(upload.signedUrl!!).put(byteArrayOf(1, 2, 3).toRequestBody()).build()).execute().close()
        val file = FileInput(upload.provider, upload.input, upload.tempLocation, upload.name)
        val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
        val taskId = apollo.mutation(CreateTaskMutation(file, listOf(separation))).execute().data!!.createTask.toString()
        // The signed-in user, stored as the sign-in stores it.
        (component.userRepositoryProvider.get() as UserRepositoryImpl).run { updateCurrentUser(remoteDataSource.getCurrentUser()) }
        PlayableTask(taskId, null, "song", emptyList(), TaskSeparationType.VocalsOthers, false, false, emptyList(), true, false, PlayableTaskType.Common)
            .also { (component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.setCurrentPlayableTaskInteractor(it) }
    }

    /** The device reports a network, as it does to the app's connectivity callback. */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** The backend stand-in's track with this id, as GET /state shows it. */
    fun track(taskId: String): JSONObject = JSONObject(URL(url + "state").readText()).getJSONObject("tracks").getJSONObject(taskId)

    /** Runs the main looper until [done] holds (the job's coroutines run on other threads too). */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
