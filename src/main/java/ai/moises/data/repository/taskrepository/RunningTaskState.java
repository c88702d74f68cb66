/*
 * Task state that carries an integer progress value, with equality, hashing and text form all
 * based on that value.
 */
package ai.moises.data.repository.taskrepository;

public final class RunningTaskState extends TaskState {
    public final int progress;

    public RunningTaskState(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunningTaskState)) {
            return false;
        }
        RunningTaskState runningTaskState = (RunningTaskState) obj;
        // Two running states are equal only when their progress matches, e.g. Running(progress=40)
        // equals another Running(progress=40) but not Running(progress=41).
        return this.progress == runningTaskState.progress;
    }

    @Override
    public final int hashCode() {
        // Hashes only progress, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Running(progress=").append(this.progress).append(")").toString();
    }
}
