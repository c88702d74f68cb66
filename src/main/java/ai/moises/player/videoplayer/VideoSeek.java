/*
 * A VideoPlayerAction that carries one target position, and is compared, hashed and printed by
 * that position alone.
 */
package ai.moises.player.videoplayer;

public final class VideoSeek extends VideoPlayerAction {

    public final long position;

    public VideoSeek(long position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSeek)) {
            return false;
        }
        return this.position == ((VideoSeek) obj).position;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so two positions with equal halves collide.
        return Long.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // The printed label is toPosition even though the field is named position.
        return "Seek(toPosition=" + this.position + ")";
    }
}
