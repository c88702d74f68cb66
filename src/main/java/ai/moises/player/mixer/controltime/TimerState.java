/*
 * Immutable pair of flags, one for a changed end time and one for a changed start time, with value
 * equality.
 */
package ai.moises.player.mixer.controltime;

public final class TimerState {
    public final boolean hasEndTimeChange;
    public final boolean hasStartTimeChange;

    public TimerState(boolean hasEndTimeChange, boolean hasStartTimeChange) {
        this.hasEndTimeChange = hasEndTimeChange;
        this.hasStartTimeChange = hasStartTimeChange;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimerState)) {
            return false;
        }
        TimerState timerState = (TimerState) obj;
        return this.hasEndTimeChange == timerState.hasEndTimeChange && this.hasStartTimeChange == timerState.hasStartTimeChange;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So end=true, start=false gives
        // 1237 + 1231 × 31 = 39398, while the swapped flags give 1231 + 1237 × 31 = 39578.
        return Boolean.hashCode(this.hasStartTimeChange) + (Boolean.hashCode(this.hasEndTimeChange) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean z = this.hasEndTimeChange;
        boolean z2 = this.hasStartTimeChange;
        StringBuilder sb = new StringBuilder("TimerState(hasEndTimeChange=");
        sb.append(z);
        sb.append(", hasStartTimeChange=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
