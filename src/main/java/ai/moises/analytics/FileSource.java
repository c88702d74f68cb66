/*
 * Wraps the value file with category 3 in a TypedHolder as one shared instance.
 */
package ai.moises.analytics;

import app.base.holder.TypedHolder;

public final class FileSource extends TypedHolder {

    public static final FileSource FILE = new FileSource("file", 3);

    public FileSource(Object obj, int category) {
        super(obj, category);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two FileSource objects are equal whatever value and category they hold, which
            // matches the single fixed hash below and the fixed text File.
            return (obj instanceof FileSource) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -438681062;
    }

    @Override
    public final String toString() {
        return "File";
    }
}
