// Stand-in for the RudderStack SDK's per-call options (see RudderClient).
package com.rudderstack.android.sdk.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RudderOption {
    private final List<Map<String, Object>> externalIds = new ArrayList<>();
    private final Map<String, Object> integrations = new HashMap<>();

    public RudderOption putExternalId(String type, String id) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("type", type);
        entry.put("id", id);
        externalIds.add(entry);
        return this;
    }

    public RudderOption putIntegration(String name, boolean enabled) {
        integrations.put(name, enabled);
        return this;
    }

    public List<Map<String, Object>> getExternalIds() { return externalIds; }

    public Map<String, Object> getIntegrations() { return integrations; }
}
