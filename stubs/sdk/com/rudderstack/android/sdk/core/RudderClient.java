// Stand-in for the RudderStack Android SDK (com.rudderstack.android.sdk:core is not served here):
// no data plane is reached. The client keeps the identified user, its traits and the messages it
// would send, in memory, until reset.
package com.rudderstack.android.sdk.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RudderClient {
    private static RudderClient instance;
    private final String writeKey;
    private final RudderConfig config;
    private final List<RudderMessage> messages = Collections.synchronizedList(new ArrayList<>());
    private String userId;
    private RudderTraits traits = new RudderTraits();

    private RudderClient(String writeKey, RudderConfig config) {
        this.writeKey = writeKey;
        this.config = config;
    }

    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config) {
        if (instance == null) instance = new RudderClient(writeKey, config);
        return instance;
    }

    public static synchronized RudderClient getInstance() {
        return instance;
    }

    public void track(RudderMessage message) {
        messages.add(message.withUser(userId, "track"));
    }

    public void track(String event, RudderProperty properties) {
        track(new RudderMessageBuilder().setEventName(event).setProperty(properties).build());
    }

    /**
     * This stub ignores the option, whereas the RudderStack SDK adds its external ids and
     * integrations to the message.
     */
    public synchronized void identify(String userId, RudderTraits traits, RudderOption option) {
        this.userId = userId;
        if (traits != null) this.traits = traits;
        messages.add(new RudderMessageBuilder().setEventName("identify").build().withUser(userId, "identify"));
    }

    public synchronized void reset() {
        userId = null;
        traits = new RudderTraits();
    }

    /**
     * Empty in this stub, whereas the RudderStack SDK's flush sends the queued events to the data
     * plane at once.
     */
    public void flush() {}

    public String getWriteKey() { return writeKey; }

    public RudderConfig getConfig() { return config; }

    public String getUserId() { return userId; }

    public RudderTraits getTraits() { return traits; }

    public List<RudderMessage> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
