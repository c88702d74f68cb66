// Stand-in for Firebase Performance's trace (see FirebasePerfOkHttpClient): keeps its metrics and
// attributes in memory; nothing is sent.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) { this.name = name; }

    public String getName() { return name; }
    public void start() {}
    public void stop() {}
    public void putMetric(String metric, long value) { metrics.put(metric, value); }
    public void incrementMetric(String metric, long by) { metrics.merge(metric, by, Long::sum); }
    public long getLongMetric(String metric) { return metrics.getOrDefault(metric, 0L); }
    public void putAttribute(String attribute, String value) { attributes.put(attribute, value); }
    public String getAttribute(String attribute) { return attributes.get(attribute); }
}
