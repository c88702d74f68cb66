/*
 * Singleton loading status: any LoadingState equals any other, the hash code is fixed and the text
 * is Loading.
 */
package ai.moises.ui.selecttracks;

public final class LoadingState extends SelectTracksStatus {
    public static final LoadingState Instance = new LoadingState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadingState) && true;
    }

    public final int hashCode() {
        return -1652211885;
    }

    public final String toString() {
        return "Loading";
    }
}
