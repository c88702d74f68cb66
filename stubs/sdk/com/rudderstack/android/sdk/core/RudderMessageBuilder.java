// Stand-in for the RudderStack SDK's message builder (see RudderClient).
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RudderMessageBuilder {
    private String event;
    private String userId;
    private final Map<String, Object> properties = new HashMap<>();

    public RudderMessageBuilder setEventName(String event) {
        this.event = event;
        return this;
    }

    public RudderMessageBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RudderMessageBuilder setProperty(RudderProperty property) {
        if (property != null) properties.putAll(property.getMap());
        return this;
    }

    public RudderMessageBuilder setProperty(Map<String, Object> map) {
        if (map != null) properties.putAll(map);
        return this;
    }

    public RudderMessage build() {
        return new RudderMessage(event, new HashMap<>(properties), userId, "track");
    }
}
