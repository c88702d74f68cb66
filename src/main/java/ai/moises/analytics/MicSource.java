/*
 * Wraps the value mic with category 3 in a TypedHolder as one shared instance.
 */
package ai.moises.analytics;

import app.base.holder.TypedHolder;

public final class MicSource extends TypedHolder {

    public static final MicSource MIC = new MicSource("mic", 3);

    public MicSource(Object obj, int category) {
        super(obj, category);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two MicSource objects are equal whatever value and category they hold, which
            // matches the single fixed hash below and the fixed text Mic.
            return (obj instanceof MicSource) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 262950377;
    }

    @Override
    public final String toString() {
        return "Mic";
    }
}
