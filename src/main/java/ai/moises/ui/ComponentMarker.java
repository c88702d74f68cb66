/*
 * An empty interface: implementing it adds a type and no methods.
 */
package ai.moises.ui;

public interface ComponentMarker {}
