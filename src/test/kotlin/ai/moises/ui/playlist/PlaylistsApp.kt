package ai.moises.ui.playlist

import ai.moises.api.graphql.ApolloManager
import ai.moises.testing.signedOut
import ai.moises.graphql.generated.CreatePlaylistMutation
import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.SharePlaylistMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import ai.moises.domain.model.Playlist
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import ai.moises.ui.playlist.playlistslist.PlaylistListViewModel
import app.graphql.adapters.CustomScalarAdapters
import com.apollographql.apollo3.ApolloClient
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import com.apollographql.apollo3.api.Optional
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The started app for the playlist tests: a fresh signed-in user, MainActivity, and the backend stand-in's state. */
object PlaylistsApp {
    val component get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

    /** Signs a new anonymous user in and lets the app fetch its token, as the splash screen does. */
    fun signIn(): String {
        ai.moises.testing.installed()
        signedOut()
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        // The token store opens in the background; the token is asked again until the store keeps it.
        val tokens = component.userTokenInteractor()
        repeat(100) {
            val token = runBlocking { tokens.refreshCurrentUserToken() }
            if (token != null && tokens.getCurrentUserToken() == token) return uid
            Thread.sleep(50)
        }
        error("the user's token was never kept")
    }

    /** MainActivity created, the device reporting its network to the callbacks the app registered. */
    fun activity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).create().get().also { activity ->
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
    }

    /** MainActivity started and shown, with its first screen, the network up. */
    fun startedActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
    }

    val apollo get() = (component.apolloManagerProvider.get() as ApolloManager).getClient()

    /** A song in the user's library: a file uploaded and a task made of it, as an upload does. */
    fun track(path: String = "/music/song.wav"): String = runBlocking {
        val upload = apollo.mutation(UploadFileMutation(path, FileProvider.FILESYSTEM)).execute().data!!.uploadFile
        OkHttpClient().newCall(Request.Builder().url(upload.signedUrl!!).put(byteArrayOf(1, 2, 3).toRequestBody()).build()).execute().close()
        val file = FileInput(upload.provider, upload.input, upload.tempLocation, upload.name)
        val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
        apollo.mutation(CreateTaskMutation(file, listOf(separation))).execute().data!!.createTask.toString()
    }

    fun playlist(name: String): String = runBlocking {
        apollo.mutation(CreatePlaylistMutation(name, Optional.Absent, Optional.Absent)).execute().data!!.createPlaylist.playlistFragment.id
    }

    inline fun <reified T : ViewModel> MainActivity.viewModel(): T = ViewModelProvider(this)[T::class.java]

    /** Runs the main looper until the app's background work has answered (at most 30 s of real time). */
    fun idle(until: () -> Boolean = { true }) {
        val end = System.nanoTime() + 30_000_000_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(50)
        } while (System.nanoTime() < end)
    }

    /** Another person, outside the app: signed in first, their own client (the app's user signs in after). */
    fun otherPerson(): ApolloClient {
        val token = FirebaseAuth.getInstance().signInAnonymously().result.user!!.getIdToken(false).result.token
        return ApolloClient.Builder().serverUrl(System.getProperty("backend.url") + "graphql/")
            .addHttpHeader("Authorization", "Bearer $token").customScalarAdapters(CustomScalarAdapters.customScalarAdapters).build()
    }

    /** A playlist that [owner] makes and shares; its id and invitation. */
    fun sharedPlaylist(owner: ApolloClient, name: String): Pair<String, String> = runBlocking {
        val id = owner.mutation(CreatePlaylistMutation(name, Optional.Absent, Optional.Absent)).execute().data!!.createPlaylist.playlistFragment.id
        id to owner.mutation(SharePlaylistMutation(id, true, Optional.Absent)).execute().data!!.sharePlaylist.playlistFragment.invite!!
    }

    /** The playlist as the Playlists tab lists it. */
    fun MainActivity.listed(id: String): Playlist {
        val list = viewModel<PlaylistListViewModel>()
        list.refreshPlaylists(true)
        var found: Playlist? = null
        idle { found = list.playlists.value?.playlists?.firstOrNull { it.id == id }; found != null }
        return found!!
    }

    fun stored(id: String): JSONObject? = state().getJSONObject("playlists").optJSONObject(id)

    /** The backend stand-in's whole state (GET <backend.url>state). */
    fun state() = JSONObject(URL(System.getProperty("backend.url") + "state").readText())
}
