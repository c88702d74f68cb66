/*
 * Hands WorkManager's Hilt integration a new SaveFileWorker on every create call, passing the
 * context and worker parameters straight through; the factory keeps no state.
 */
package ai.moises.ui;

import ai.moises.service.worker.SaveFileWorker;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public final class SaveFileWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
  @Override
  public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
    return new SaveFileWorker(context, workerParameters);
  }
}
