package ai.moises.service.worker

import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.repository.userrepository.getCurrentUserRemotely
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ai.moises.utils.PermissionHelper
import java.time.Duration
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowNetwork

/** What the upload and worker tests share: the app's graph, a signed-in user, WorkManager, the backend's state. */
object Uploads {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication
    val component get() = app.componentManager.generatedComponent() as ComponentFactory

    /** A new account on the sign-in stand-in, made the app's current user as the backend knows it; returns its uid. */
    fun signIn(): String = runBlocking {
        ai.moises.testing.installed()
        val repository = component.userRepositoryProvider.get() as UserRepositoryImpl
        // The user of an earlier test in this JVM signs out first, as a new process starts without one.
        repository.resetUser()
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${UUID.randomUUID()}@example.com", "secret-1")
            .result.user!!.uid
        // The token store (encrypted preferences) opens in the background: the token is kept once it is open.
        val tokens = component.userTokenInteractor()
        var tries = 0
        while ((tokens.refreshCurrentUserToken() == null || tokens.getCurrentUserToken() == null) && tries++ < 100) Thread.sleep(50)
        repository.updateCurrentUser(repository.getCurrentUserRemotely())
        uid
    }

    /** WorkManager on the app's own configuration (its worker factory), running work as it is enqueued. */
    fun workManager(): WorkManager {
        val configuration = Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
        return WorkManager.getInstance(app)
    }

    /** The states of the submissions enqueued so far, once all have finished (their coroutines run off the test thread). */
    fun submissions(): List<WorkInfo.State> = until {
        WorkManager.getInstance(app).getWorkInfosByTag(TaskSubmissionWorker::class.java.name).get()
            .map { it.state }.takeIf { it.isNotEmpty() && it.all { state -> state.isFinished } }
    }

    /** Runs the main looper until [condition] holds (work on the IO threads may take tens of seconds on a loaded machine); a failure tells what the app [held]. */
    fun <T> until(held: () -> String = { "" }, condition: () -> T?): T {
        repeat(900) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            Thread.sleep(50)
        }
        error("the condition never held ${held()}".trim())
    }

    /** The device's network comes up, as Android tells each registered callback (the app's connectivity monitor). */
    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** A short WAV file in the app's cache, named [name]. */
    fun song(name: String = "song.wav"): File =
        File(app.cacheDir, name).apply { writeBytes(byteArrayOf(82, 73, 70, 70, 1, 2, 3, 4)) }

    /**
     * Lets the next tap through: taps within half a second of the last one (kept in statics that outlive
     * a test here, as a process does) are ignored, and the clock starts near zero in each test.
     */
    fun readyToTap() {
        PermissionHelper.lastCheckTime = 0L
        PermissionHelper.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The rows of the in-memory uploads table, as "status ordinal:error ordinal". */
    fun uploadRows(): List<String> {
        val database = (component.uploadRepository().localDataSource.uploadDataSource as UploadDaoHolder).uploadDAO.roomDatabase
        return database.openHelper.readableDatabase.query("SELECT status, errorType FROM uploads").use { c ->
            List(c.count) { c.moveToPosition(it); "${c.getInt(0)}:${if (c.isNull(1)) "" else c.getInt(1)}" }
        }
    }

    /** The id of the only upload row. */
    fun uploadId(): Long = (component.uploadRepository().localDataSource.uploadDataSource as UploadDaoHolder).uploadDAO.roomDatabase
        .openHelper.readableDatabase.query("SELECT id FROM uploads").use { it.moveToFirst(); it.getLong(0) }

    /** The backend stand-in's state (GET <backend.url>state). */
    fun backendState(): JSONObject = JSONObject(URL(System.getProperty("backend.url") + "state").readText())

    /** The tasks the backend holds for [uid]. */
    fun tasksOf(uid: String): List<JSONObject> = backendState().getJSONObject("tracks").let { tracks ->
        tracks.keys().asSequence().map { tracks.getJSONObject(it) }.filter { it.getString("owner") == uid }.toList()
    }
}
