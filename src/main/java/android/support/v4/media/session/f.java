/*
 * Handler on a given Looper whose role is fixed by the constructor through field a. In mode 0 it
 * forwards media-controller messages to a MediaSessionCallbackHandler, but only while b is true.
 * In mode 1 it runs DRM provisioning or key requests through a ManagedDrmSession callback and
 * retries failures after a delay. It posts each final response to the session's responseHandler
 * unless b is set.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Pair;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource$CleartextNotPermittedException;
import androidx.media3.exoplayer.drm.DefaultDrmSession$UnexpectedDrmSessionException;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.upstream.Loader$UnexpectedLoaderException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okio.B_2;

public final class f extends Handler {

  // 0: media session callback messages, 1: DRM key/provisioning requests
  public final int a;
  /**
   * Target object for the mode chosen by a; handleMessage casts it to MediaSessionCallbackHandler
   * or ManagedDrmSession, so it must match a.
   */
  public final Object c;

  /**
   * Shared switch with a different meaning per mode. In mode 0, true enables delivery. In mode 1,
   * true stops retries and responses, and it is read only inside synchronized (this).
   */
  public boolean b;

  public f(final ai.moises.notification.MediaSessionCallbackHandler handler, final Looper looper) {
    super(looper);
    this.a = 0;
    this.c = handler;
    this.b = false;
  }

  /**
   * Leaves b at its default false, so retries and responses go ahead until something sets it.
   */
  public f(final drm.ManagedDrmSession session, final Looper looper) {
    super(looper);
    this.a = 1;
    this.c = session;
  }

  @Override
  public void handleMessage(final Message msg) {
    switch (this.a) {
      case 0:
        if (this.b) {
          final ai.moises.notification.MediaSessionCallbackHandler handler = (ai.moises.notification.MediaSessionCallbackHandler) this.c;
          // Only what 2 and 3 reach handler methods; the other listed codes only cast msg.obj and
          // touch handler, and unknown codes fall to default.
          switch (msg.what) {
            case 1: {
              x_2.f(msg.getData());
              final String event = (String) msg.obj;
              handler.getClass();
              break;
            }
            case 2:
              handler.onPlaybackStateChanged((PlaybackStateCompat) msg.obj);
              break;
            case 3:
              handler.onMetadataChanged((MediaMetadataCompat) msg.obj);
              break;
            case 4: {
              final j_2 info = (j_2) msg.obj;
              handler.getClass();
              break;
            }
            case 5: {
              final List queue = (List) msg.obj;
              handler.getClass();
              break;
            }
            case 6: {
              final java.lang.CharSequence title = (java.lang.CharSequence) msg.obj;
              handler.getClass();
              break;
            }
            case 7: {
              x_2.f((Bundle) msg.obj);
              handler.getClass();
              break;
            }
            case 8:
              handler.getClass();
              break;
            case 9:
              ((Integer) msg.obj).getClass();
              handler.getClass();
              break;
            case 11:
              ((Boolean) msg.obj).getClass();
              handler.getClass();
              break;
            case 12:
              ((Integer) msg.obj).getClass();
              handler.getClass();
              break;
            case 13:
              handler.getClass();
              break;
            default:
              break;
          }
        }
        return;
      default: {
        final drm.RequestTask task = (drm.RequestTask) msg.obj;
        java.lang.Object response;
        try {
          // what selects the request type: 0 is provisioning and 1 is a key request for the
          // session's uuid. Any other value throws, and the generic catch below turns that into a
          // logged exception response with no retry.
          final int what = msg.what;
          if (what != 0) {
            if (what != 1) {
              throw new java.lang.RuntimeException();
            }
            final drm.ManagedDrmSession session = (drm.ManagedDrmSession) this.c;
            response = session.callback.executeKeyRequest(session.uuid, (drm.KeyRequest) task.request);
          } else {
            response = ((drm.ManagedDrmSession) this.c).callback.executeProvisionRequest((drm.ProvisionRequest) task.request);
          }
        } catch (MediaDrmCallbackException exception) {
          final drm.RequestTask failedTask = (drm.RequestTask) msg.obj;
          // Only tasks that allow retry are counted. errorCount lives on the task object, which
          // the re-sent message copy shares, so the count grows across attempts.
          if (failedTask.allowRetry) {
            final int attempt = ++failedTask.errorCount;
            ((drm.ManagedDrmSession) this.c).loadErrorHandlingPolicy.getClass();
            // The first three failures are retried; on the fourth the exception is posted as the
            // response.
            if (attempt <= 3) {
              final java.lang.Object ids = loading.LoadEvents.nextId;
              SystemClock.elapsedRealtime();
              SystemClock.elapsedRealtime();
              final IOException cause;
              if (exception.getCause() instanceof IOException) {
                cause = (IOException) exception.getCause();
              } else {
                cause = new DefaultDrmSession$UnexpectedDrmSessionException(exception.getCause());
              }
              final B_2 policy = ((drm.ManagedDrmSession) this.c).loadErrorHandlingPolicy;
              final int errorCount = failedTask.errorCount;
              policy.getClass();
              final long retryDelayMs;
              // Parser errors, missing files, cleartext rejections, unexpected loader errors and
              // out-of-range positions count as permanent and get no retry.
              if (!(cause instanceof ParserException) && !(cause instanceof FileNotFoundException)
                  && !(cause instanceof HttpDataSource$CleartextNotPermittedException)
                  && !(cause instanceof Loader$UnexpectedLoaderException)
                  && !DataSourceException.isCausedByPositionOutOfRange(cause)) {
                // The delay grows one second per attempt, capped at five: errorCount 1 gives 0 ms,
                // 2 gives 1000 ms and 3 gives 2000 ms.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
              } else {
                // unset time: no retry
                retryDelayMs = -9223372036854775807L;
              }
              if (retryDelayMs != -9223372036854775807L) {
                synchronized (this) {
                  if (!this.b) {
                    // Re-sends a copy of the same message, with the same what and task, after the
                    // delay. It returns so no response is posted for this attempt.
                    sendMessageDelayed(Message.obtain(msg), retryDelayMs);
                    return;
                  }
                }
              }
            }
          }
          // Reached when the task disallows retry, attempts are used up, the cause is permanent,
          // or b was set; the exception becomes the response.
          response = exception;
        } catch (Exception exception) {
          response = exception;
          logging.Logger.warn("DefaultDrmSession", "Key/provisioning request produced an unexpected exception. Not retrying.", exception);
        }
        final B_2 policy = ((drm.ManagedDrmSession) this.c).loadErrorHandlingPolicy;
        final long startTimeMs = task.startTimeMs;
        policy.getClass();
        // Posts Pair(request, response) to the session's responseHandler with the original what;
        // once b is true, late results are dropped.
        synchronized (this) {
          if (!this.b) {
            (((drm.ManagedDrmSession) this.c).responseHandler.obtainMessage(msg.what, Pair.create(task.request, response))).sendToTarget();
          }
        }
        return;
      }
    }
  }
}
