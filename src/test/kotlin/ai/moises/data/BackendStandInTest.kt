package ai.moises.data

import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.DeleteTaskMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.UserMonthlyUsageQuery
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import android.app.Application
import app.graphql.adapters.CustomScalarAdapters
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's generated operations, with its scalar adapters and the sign-in stand-in's ID token,
 * against the backend stand-in that build.sh starts (system property backend.url): an upload makes
 * a task that counts in the month's usage and can be deleted once; a second delete is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendStandInTest {

    @Test
    fun uploadedFileBecomesATaskThatIsDeletedOnce() = runBlocking {
        val url = System.getProperty("backend.url")
        assumeTrue("the backend stand-in runs (build.sh)", url != null)
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        val token = user.getIdToken(false).result.token
        val apollo = ApolloClient.Builder().serverUrl(url + "graphql/")
            .addHttpHeader("Authorization", "Bearer $token")
            .customScalarAdapters(CustomScalarAdapters.customScalarAdapters)
            .build()

        val upload = apollo.mutation(UploadFileMutation("/music/song.wav", FileProvider.FILESYSTEM)).execute().data!!.uploadFile
        val put = Request.Builder().url(upload.signedUrl!!).put(byteArrayOf(1, 2, 3).toRequestBody()).build()
        assertTrue(OkHttpClient().newCall(put).execute().isSuccessful)
        val file = FileInput(upload.provider, upload.input, upload.tempLocation, upload.name)
        val separation = OperationInput(OperationName.SEPARATE_A, Optional.present(JSONObject().put("type", "vocals-accompaniment")))
        val taskId = apollo.mutation(CreateTaskMutation(file, listOf(separation))).execute().data!!.createTask.toString()

        assertEquals(1, apollo.query(UserMonthlyUsageQuery()).execute().data!!.user!!.subscription!!.currentMonthlyUsage)
        assertEquals(true, apollo.mutation(DeleteTaskMutation(taskId)).execute().data!!.deleteTask)
        val again = apollo.mutation(DeleteTaskMutation(taskId)).execute()
        assertEquals("Track not found", again.errors!!.first().message)
    }
}
