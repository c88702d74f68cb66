package ai.moises.data.remoteconfig;

public final class RemoteConfigFlags {

    public static final RemoteConfigFlags instance = new RemoteConfigFlags();

    public static final FirebaseRemoteConfigClient flags = FirebaseRemoteConfigClient.INSTANCE;

    /**
     * Reads the client's static initialized field on every call, so the result tracks its current
     * state.
     */
    public final boolean isEnabled() { return FirebaseRemoteConfigClient.initialized; }

    /** The link the subscription terms text opens: the remote config's terms and conditions URL. */
    public final String getLinkUrl() { return flags.getTermsConditionsUrl(); }
}
