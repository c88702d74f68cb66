/*
 * A download in progress, carrying its progress as a float and compared by that value alone.
 */
package ai.moises.data;

public final class Downloading extends DownloadState {
    public final float progress;

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Downloading)) {
            return false;
        }
        // Float.compare treats two NaN progresses as equal and 0.0f as different from -0.0f; for
        // example Downloading(0.5f) equals another Downloading(0.5f).
        return java.lang.Float.compare(this.progress, ((Downloading) o).progress) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses Float.hashCode so that equal progresses, as judged by Float.compare, give equal
        // hashes.
        return java.lang.Float.hashCode(this.progress);
    }

    @Override
    public final java.lang.String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }

    public Downloading(float f) {
        this.progress = f;
    }
}
