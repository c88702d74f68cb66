package ai.moises.ui.library

import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import app.graphql.adapters.CustomScalarAdapters
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The outside world of the library tests: a signed-in user's songs on the backend stand-in, and the started app. */
object Library {
    val url: String = System.getProperty("backend.url")!!

    val component get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

    /**
     * A new user, signed up with email (each test starts with one: the sign-in stand-in keeps its user between
     * tests), whose token and profile the app fetches as the splash screen does.
     */
    fun signUp() {
        ai.moises.testing.installed()
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@example.org", "a-good-password").result
        // The token is kept in an encrypted store that opens in the background: it is asked again until the store keeps it.
        val tokens = component.userTokenInteractor()
        awaitValue { runBlocking { tokens.refreshCurrentUserToken() }; tokens.getCurrentUserToken() }
        runBlocking { (component.userRepositoryProvider.get() as UserRepositoryImpl).refreshUser(true) }
    }

    /** The backend as the signed-in user sees it. */
    private fun apollo(): ApolloClient {
        val user = FirebaseAuth.getInstance().currentUser!!
        return ApolloClient.Builder().serverUrl(url + "graphql/")
            .addHttpHeader("Authorization", "Bearer " + user.getIdToken(false).result.token)
            .customScalarAdapters(CustomScalarAdapters.customScalarAdapters).build()
    }

    /** A song the signed-in user imported from a link; its separation ends on the backend a moment later. */
    fun song(name: String): String = runBlocking {
        val apollo = apollo()
        val file = apollo.mutation(UploadFileMutation("https://example.org/$name", FileProvider.URL)).execute().data!!.uploadFile
        val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
        apollo.mutation(CreateTaskMutation(FileInput(file.provider, file.input, file.tempLocation, file.name), listOf(separation)))
            .execute().data!!.createTask.toString()
    }

    /** A song the signed-in user recorded (recordings are not counted against the free plan's uploads). */
    fun recording(name: String): String = runBlocking {
        val apollo = apollo()
        val file = apollo.mutation(UploadFileMutation(name, FileProvider.RECORD)).execute().data!!.uploadFile
        (URL(file.signedUrl).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true; outputStream.use { it.write(byteArrayOf(1, 2, 3)) }; check(responseCode == 200)
        }
        val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
        apollo.mutation(CreateTaskMutation(FileInput(file.provider, file.input, file.tempLocation, file.name), listOf(separation)))
            .execute().data!!.createTask.toString()
    }

    /** Where the app keeps the songs' downloaded stems (<task id>/<operation id>/<stem file>). */
    val music: File get() = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!

    /** A new user's songs [names], each with a stem downloaded: their ids and their stems' files, in that order. */
    fun songsWithStems(vararg names: String): Pair<List<String>, List<File>> {
        signUp()
        val ids = names.map(::song)
        return ids to ids.map { File(music, "$it/op/vocals.m4a").apply { parentFile!!.mkdirs(); writeText("stem") } }
    }

    /** The backend's tracks by id (GET /state). */
    fun tracks(): JSONObject = JSONObject(URL(url + "state").readText()).getJSONObject("tracks")

    /** MainActivity started, the device reporting its network to the callbacks the app registered. */
    fun mainActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** The song [id] as the app's library list gives it. */
    fun listed(activity: MainActivity, id: String): ai.moises.ui.songslist.TaskItem {
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[ai.moises.ui.songslist.SongsListViewModel::class.java]
        var items: List<ai.moises.ui.songslist.TaskItem>? = null
        viewModel.taskListLiveData.observeForever { items = it }
        return awaitValue { items?.firstOrNull { it.id == id } }
    }

    /** Runs the main looper until [value] gives one (the app's work runs on other threads too), for at most 30 s. */
    fun <T> awaitValue(value: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached in 30 s")
    }
}
