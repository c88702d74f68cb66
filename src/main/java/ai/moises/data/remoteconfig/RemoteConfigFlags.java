package ai.moises.data.remoteconfig;

public final class RemoteConfigFlags {

    public static final RemoteConfigFlags instance = new RemoteConfigFlags();

    public static final FirebaseRemoteConfigClient flags = FirebaseRemoteConfigClient.INSTANCE;

    /**
     * Reads the client's static initialized field on every call, so the result tracks its current
     * state.
     */
    public final boolean isEnabled() { return FirebaseRemoteConfigClient.initialized; }
}
