/*
 * Declares no methods, so it adds no contract beyond the type.
 */
package ai.moises.data.sharedpreferences.datastore;

public interface DataStoreAccess {
}
