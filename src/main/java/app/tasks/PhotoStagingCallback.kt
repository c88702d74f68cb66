/*
 * Handles one photo-staging response. A reported error or a missing body becomes an exception
 * stored in the owner's errors at this callback's index. Otherwise the returned "uri" is written
 * to the shared results array at the same index.
 */
package app.tasks

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException

import graph.GraphApiResponse
import graph.GraphCallback

import java.util.concurrent.CountDownLatch

/** Stores the staged photo URI, or the error, at this callback's index and counts down the latch. */
class PhotoStagingCallback(
    val results: Array<String?>,
    val index: Int,
    val owner: PhotoStager,
    val latch: CountDownLatch
) : GraphCallback {

    override fun onCompleted(response: GraphApiResponse) {
        try {
            val error = response.error
            if (error != null) {
                throw FacebookGraphResponseException(response, error.a() ?: "Error staging photo.")
            }

            val data = response.jsonObject ?: throw FacebookException("Error staging photo.")
            // Each callback writes only its own slot, so several callbacks can share one array.
            results[index] = data.optString("uri")
                ?: throw FacebookException("Error staging photo.")
        } catch (e: Exception) {
            owner.errors[index] = e
        }
        // The latch counts down after both success and failure, so a waiting caller is always
        // released.
        latch.countDown()
    }
}
