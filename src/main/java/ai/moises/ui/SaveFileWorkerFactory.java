package ai.moises.ui;

import ai.moises.service.worker.SaveFileWorker;

import android.content.Context;

import androidx.work.WorkerParameters;

import workers.WorkerCreator;

/**
 * Builds a new SaveFileWorker per call from the given context and parameters.
 */
public final class SaveFileWorkerFactory implements WorkerCreator {
  @Override
  public final androidx.work.n_2 createWorker(Context context, WorkerParameters workerParameters) {
    return new SaveFileWorker(context, workerParameters);
  }
}
