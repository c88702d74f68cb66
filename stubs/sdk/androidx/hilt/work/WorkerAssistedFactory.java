// Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory (not served by Maven Central).
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/** Creates one kind of worker from the context and parameters that WorkManager hands in. */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters parameters);
}
