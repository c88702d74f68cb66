// Library role of RepositoryCallAdapter, kept apart from its app role: a Retrofit call adapter that
// completes a future (as Retrofit's own CompletableFuture call adapter does), which the library
// provides itself, so this file stays out of the build (tools/not-compiling.txt).
package calladapter

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datawatcher.task.TaskDataWatcher
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import callback.FutureCompletingCallback
import java.lang.reflect.Type
import retrofit2.e_2
import retrofit2.g
import retrofit2.r

    override fun k(): Type {
        return dependency as Type
    }
    /** Enqueues the call with a callback that completes the returned future. */
    override fun I(call: r): Any {
        // The future is created before enqueueing so the callback can complete it, and it is
        // returned before the call finishes.
        val deferred = g(call)
        call.N(FutureCompletingCallback(deferred))
        return deferred
    }
