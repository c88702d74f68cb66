package ai.moises.analytics.analyticsclient;

import ai.moises.analytics.AnalyticsEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * identify follows the suspending-call shape: it may return COROUTINE_SUSPENDED and finish later
 * through the continuation.
 */
public interface AnalyticsTracker {
    public abstract Object identify(String userId, AnalyticsConfig config, Continuation<? super Unit> continuation);

    public abstract void start();

    public abstract void register(AnalyticsEvent event);
}
