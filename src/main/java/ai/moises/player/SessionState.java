package ai.moises.player;

import ai.moises.analytics.AnalyticsUtils;

public final class SessionState {
    public final boolean isPlaying;
    public final long position;
    public final float speed;
    public final int state;

    public SessionState(float speed, int state, long position, boolean isPlaying) {
        this.state = state;
        this.isPlaying = isPlaying;
        this.position = position;
        this.speed = speed;
    }

    /**
     * Bit 1 keeps the source state, bit 2 its isPlaying and bit 8 its speed. No bit covers
     * position, so the argument is always used.
     */
    public static SessionState copy$default(SessionState sessionState, int state, boolean isPlaying, long position, float speed, int mask) {
        if ((mask & 1) != 0) {
            state = sessionState.state;
        }
        if ((mask & 2) != 0) {
            isPlaying = sessionState.isPlaying;
        }
        if ((mask & 8) != 0) {
            speed = sessionState.speed;
        }
        // The constructor takes speed, state, position, isPlaying, an order unlike this method's
        // parameters.
        return new SessionState(speed, state, position, isPlaying);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionState)) {
            return false;
        }
        SessionState sessionState = (SessionState) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return this.state == sessionState.state && this.isPlaying == sessionState.isPlaying && this.position == sessionState.position && Float.compare(this.speed, sessionState.speed) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.speed) + AnalyticsUtils.combineLongHash(AnalyticsUtils.combineBooleanHash(Integer.hashCode(this.state) * 31, 31, this.isPlaying), 31, this.position);
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.state;
        boolean z = this.isPlaying;
        long j = this.position;
        float f = this.speed;
        StringBuilder sb = new StringBuilder("SessionState(state=");
        sb.append(i);
        sb.append(", isPlaying=");
        sb.append(z);
        sb.append(", position=");
        sb.append(j);
        sb.append(", speed=");
        sb.append(f);
        sb.append(")");
        return sb.toString();
    }
}
