package ai.moises.ui.selecttracks;

/**
 * Singleton state. equals compares by type and hashCode is constant, so every instance equals
 * Instance.
 */
public final class SuccessState extends SelectTracksStatus {
    public static final SuccessState Instance = new SuccessState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SuccessState) && true;
    }

    public final int hashCode() {
        return 438935066;
    }

    public final String toString() {
        return "Success";
    }
}
