// Stand-in for the RudderStack SDK's data residency choice (see RudderClient).
package com.rudderstack.android.sdk.core;

public enum RudderDataResidencyServer {
    US,
    EU
}
