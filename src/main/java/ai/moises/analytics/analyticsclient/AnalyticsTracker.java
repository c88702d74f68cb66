package ai.moises.analytics.analyticsclient;

import ai.moises.analytics.AnalyticsEvent4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * sendEvent follows the suspending-call shape: it may return COROUTINE_SUSPENDED and finish later
 * through the continuation.
 */
public interface AnalyticsTracker {
    public abstract Object sendEvent(String name, AnalyticsConfig config, Continuation<? super Unit> continuation);

    public abstract void start();

    public abstract void register(AnalyticsEvent4 event);
}
