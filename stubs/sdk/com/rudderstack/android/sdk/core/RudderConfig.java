// Stand-in for the RudderStack SDK's configuration (see RudderClient): kept as given.
package com.rudderstack.android.sdk.core;

public class RudderConfig {
    private final Builder builder;

    private RudderConfig(Builder builder) {
        this.builder = builder;
    }

    public String getDataPlaneUrl() { return builder.dataPlaneUrl; }

    public boolean isTrackLifecycleEvents() { return builder.trackLifecycleEvents; }

    public RudderDataResidencyServer getDataResidencyServer() { return builder.dataResidencyServer; }

    public static class Builder {
        private String dataPlaneUrl;
        /**
         * This stub defaults to false, whereas the RudderStack SDK tracks lifecycle events unless
         * they are turned off.
         */
        private boolean trackLifecycleEvents;
        private boolean recordScreenViews;
        private int logLevel;
        private int flushQueueSize = 30;
        private RudderDataResidencyServer dataResidencyServer = RudderDataResidencyServer.US;

        public Builder withDataPlaneUrl(String url) {
            dataPlaneUrl = url;
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean track) {
            trackLifecycleEvents = track;
            return this;
        }

        public Builder withRecordScreenViews(boolean record) {
            recordScreenViews = record;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder withFlushQueueSize(int size) {
            flushQueueSize = size;
            return this;
        }

        public Builder withDataResidencyServer(RudderDataResidencyServer server) {
            dataResidencyServer = server;
            return this;
        }

        public RudderConfig build() {
            return new RudderConfig(this);
        }
    }
}
