/*
 * Exposes one shared instance whose name comes from a constant held in another class, with
 * category 1.
 */
package ai.moises.analytics;

import io.reactivex.internal.schedulers.uyy.njvlWZdFwgqt;

public final class AboutSectionEvent extends AnalyticsEvent3 {
    public static final AboutSectionEvent INSTANCE = new AboutSectionEvent(njvlWZdFwgqt.kQaFadnRXN, 1);

    public AboutSectionEvent(String str, int category) {
        super(str, category);
    }
}
