// Stand-in for the RudderStack SDK's event properties (see RudderClient).
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RudderProperty {
    private final Map<String, Object> map = new HashMap<>();

    public RudderProperty put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public RudderProperty putValue(Map<String, Object> values) {
        if (values != null) map.putAll(values);
        return this;
    }

    public Map<String, Object> getMap() { return map; }
}
