/*
 * Value that pairs a library name with a version string; equality, hashing and the text form all
 * use both fields.
 */
package app.util2;

public final class LibraryVersion {

    public final String libraryName;

    /** Library version. */
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected at construction with NullPointerException.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            // Both fields must match by equals; an object of another class, or null, fails the
            // instanceof check and yields false.
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes, so objects equal under equals get the same hash.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.p(version, "}", builder);
    }
}
