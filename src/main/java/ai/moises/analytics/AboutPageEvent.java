package ai.moises.analytics;

public final class AboutPageEvent extends AnalyticsEvent3 {
    /**
     * Category 1 is shared with the About click events.
     */
    public static final AboutPageEvent ABOUT_PAGE_EVENT = new AboutPageEvent("about_page_event", 1);

    public AboutPageEvent(String str, int category) {
        super(str, category);
    }
}
