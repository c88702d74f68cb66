/*
 * Mixer event carrying a seek position, with value equality: two events for the same position are
 * equal and hash alike.
 */
package ai.moises.player.mixer;

public final class OnSeeking extends MixerEvent {
    public final long position;

    public OnSeeking(long position) {
        this.position = position;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSeeking)) {
            return false;
        }
        OnSeeking onSeeking = (OnSeeking) other;
        return this.position == onSeeking.position;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, matching equals, which compares only
        // position.
        return Long.hashCode(this.position);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnSeeking(position=" + this.position + ")";
    }
}
