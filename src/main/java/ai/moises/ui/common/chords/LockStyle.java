/*
 * Marks the end of a limited chord list as one list entry carrying an int style. Equality and hash
 * depend only on style, so setChordPoints treats two lists with the same chords and the same lock
 * entry as equal.
 */
package ai.moises.ui.common.chords;

public final class LockStyle extends ChordListItem {
    public final int style;

    public LockStyle(int style) {
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockStyle)) {
            return false;
        }
        return style == ((LockStyle) obj).style;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(style);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Lock(style=");
        return sb.append(style).append(")").toString();
    }
}
