package ai.moises.analytics

/** An event whose name and category its caller gives, with the parameters the caller adds. */
class NamedAnalyticsEvent(name: String, category: Int) : AnalyticsEvent3(name, category)
