/*
 * Formats a set of LibraryVersion values into one space-separated string at construction; describe
 * appends the versions the registry holds now. Both parts use formatVersions, and describe locks
 * on the registry's set while wrapping it.
 */
package app.util2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final ObjectHolder registry;
    public final String versions;

    public LibraryVersionSet(Set<LibraryVersion> libraries, ObjectHolder registry) {
        // Computed once, so later changes to the passed set do not show in versions.
        versions = formatVersions(libraries);
        this.registry = registry;
    }

    /** Joins the entries as "name/version", separated by spaces. */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iter = libraryVersions.iterator();
        while (iter.hasNext()) {
            LibraryVersion lv = iter.next();
            sb.append(lv.libraryName).append('/').append(lv.version);
            // The space goes only between entries: {a/1, b/2} gives "a/1 b/2", a single entry
            // gives no space, and an empty set gives an empty string. Order follows the set's
            // iterator.
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /** Returns this set's versions followed by those currently held by the registry. */
    public final String describe() {
        Set<LibraryVersion> registryVersions;
        synchronized ((HashSet) registry.libraryVersions) {
            registryVersions = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        // An empty registry returns versions alone, which avoids a trailing space.
        if (registryVersions.isEmpty()) {
            return versions;
        }
        Set<LibraryVersion> currentVersions;
        synchronized ((HashSet) registry.libraryVersions) {
            currentVersions = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        return versions + ' ' + formatVersions(currentVersions);
    }
}
