// Stand-in for the RudderStack SDK's user traits (see RudderClient).
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores every trait in one extras map, so putId and putEmail land there too and getExtras returns
 * "id" and "email", unlike the RudderStack SDK, which keeps those in their own fields.
 */
public class RudderTraits {
    private final Map<String, Object> extras = new HashMap<>();

    public RudderTraits put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public RudderTraits putId(String id) { return put("id", id); }

    public RudderTraits putEmail(String email) { return put("email", email); }

    public Map<String, Object> getExtras() { return extras; }
}
