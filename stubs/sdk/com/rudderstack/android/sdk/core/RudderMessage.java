// Stand-in for the RudderStack SDK's message (see RudderClient): an event with its type, user and
// properties.
package com.rudderstack.android.sdk.core;

import java.util.Map;

public class RudderMessage {
    private final String event;
    private final Map<String, Object> properties;
    private final String userId;
    private final String type;

    RudderMessage(String event, Map<String, Object> properties, String userId, String type) {
        this.event = event;
        this.properties = properties;
        this.userId = userId;
        this.type = type;
    }

    RudderMessage withUser(String clientUserId, String type) {
        return new RudderMessage(event, properties, userId != null ? userId : clientUserId, type);
    }

    public String getEventName() { return event; }
    public Map<String, Object> getProperties() { return properties; }
    public String getUserId() { return userId; }
    public String getType() { return type; }
}
